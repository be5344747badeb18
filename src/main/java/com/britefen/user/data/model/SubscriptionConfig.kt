/*
 * Defines a Parcelable pair of coupon and bargain settings. Both parts are written into the parcel
 * one after another and read back in the same order, so the two sides must stay in step.
 */
package com.britefen.user.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SubscriptionConfig(
    val coupon: CouponConfig,
    val bargain: BargainConfig
) : Parcelable {
    /**
     * Coupon is written first, then bargain, with no length or marker between them. This order is
     * what createFromParcel expects.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        coupon.writeToParcel(out, flags)
        bargain.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionConfig> = object : Parcelable.Creator<SubscriptionConfig> {

            // Each nested type's generated creator reads its own fields off the shared parcel in
            // turn, coupon before bargain.
            override fun createFromParcel(parcel: Parcel): SubscriptionConfig {
                return SubscriptionConfig(
                    parcelableCreator<CouponConfig>().createFromParcel(parcel),
                    parcelableCreator<BargainConfig>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SubscriptionConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
