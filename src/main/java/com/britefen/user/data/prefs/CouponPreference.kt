/*
 * Contract for streaming the stored coupon and updating its fields.
 */
package com.britefen.user.data.prefs

import com.britefen.user.datastore.Coupon
import kotlinx.coroutines.flow.Flow

interface CouponPreference {
    val coupons: Flow<Coupon>

    suspend fun update(validTime: Long, price: Double): Coupon
}
