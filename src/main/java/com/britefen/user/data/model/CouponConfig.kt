/*
 * Parcelable coupon offer with a price, validity time and description; the countdown timer is off
 * by default.
 */
package com.britefen.user.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CouponConfig(
    val price: Double,
    val validTime: Long,
    val description: String,
    val showCountDownTimer: Boolean = false
) : Parcelable
