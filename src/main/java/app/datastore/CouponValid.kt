/*
 * Exposes the coupon DataStore and decides whether a stored coupon can be used.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.britefen.user.datastore.Coupon

/**
 * Backed by "coupon.db" through CouponSerializer.
 */
val Context.couponDataStore: DataStore<Coupon> by dataStore(
    fileName = "coupon.db",
    serializer = CouponSerializer
)

fun Coupon.isCouponValid(): Boolean {
    // When isActive is unset, only the expiry time is checked.
    return if (hasIsActive()) {
        isActive && isNotExpired(this)
    } else {
        isNotExpired(this)
    }
}

/**
 * validTime is compared with epoch milliseconds and is inclusive. For example, 0 counts as
 * expired.
 */
fun isNotExpired(coupon: Coupon) =
    System.currentTimeMillis() <= coupon.validTime
