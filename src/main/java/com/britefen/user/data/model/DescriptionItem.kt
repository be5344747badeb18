/*
 * Pairs a title string resource id with a drawable resource id.
 */
package com.britefen.user.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class DescriptionItem(
    @StringRes val title: Int,
    @DrawableRes val imageRes: Int
)
