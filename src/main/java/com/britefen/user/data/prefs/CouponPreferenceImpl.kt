/*
 * Backs the coupon contract with a DataStore reached through the context. Reads stream its data,
 * and writes go through updateData.
 */
package com.britefen.user.data.prefs

import android.content.Context
import app.datastore.couponDataStore
import com.britefen.user.datastore.Coupon
import kotlinx.coroutines.flow.Flow

class CouponPreferenceImpl(private val context: Context) : CouponPreference {

    override val coupons: Flow<Coupon> = context.couponDataStore.data

    override suspend fun update(validTime: Long, price: Double): Coupon {
        // The coupon is marked active only when validTime is above zero. For example, update(0,
        // 9.9) stores price 9.9 but isActive false, and the stored result is returned.
        return context.couponDataStore.updateData { coupon ->
            coupon.toBuilder().setValidTime(validTime).setPrice(price).setIsActive(validTime > 0)
                .build()
        }
    }
}
