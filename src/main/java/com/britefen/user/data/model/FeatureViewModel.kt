/*
 * One feature row, given as drawable, title and subtitle resource ids; BuyConfig.featureData holds
 * a list of these.
 */
package com.britefen.user.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class FeatureViewModel(
    @DrawableRes val image: Int,
    @StringRes val title: Int,
    @StringRes val subTitle: Int
)
