/*
 * Passes a clicked product to the fragment's view model as the new selection.
 */
package com.britefen.user.ui.buyProduct

import com.britefen.user.data.model.Product

internal class ProductByTimeClickHandler(
    private val fragment: NewVIPSubscriptionFragment
) : (Product) -> Unit {
    override fun invoke(product: Product) { fragment.buyViewModel.onProductSelected(product) }
}
