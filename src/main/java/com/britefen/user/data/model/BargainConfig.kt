/*
 * Parcelable bargain settings, so they can travel in a Bundle; enabled by default, with enterTimes
 * defaulting to one.
 */
package com.britefen.user.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BargainConfig(
    val couponPrice: Double,
    val formatTitle: String,
    val formatContent: String,
    val isEnable: Boolean = true,
    val enterTimes: Int = 1
) : Parcelable
