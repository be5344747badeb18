/*
 * Screen display options; every field has a default, so an empty constructor works.
 */
package com.britefen.user.data.model

data class SubscriptionScreen(
    val priceCardType: PriceCardType = PriceCardType.Old,
    val animatedBuyButton: Boolean = true,
    val descriptionItemList: List<DescriptionItem> = emptyList(),
    val isVisible: Boolean = true,
)
