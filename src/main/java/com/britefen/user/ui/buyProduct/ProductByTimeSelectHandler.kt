/*
 * Passes a selected product to the fragment's view model, the same call the click handler makes.
 */
package com.britefen.user.ui.buyProduct

import com.britefen.user.data.model.Product

internal class ProductByTimeSelectHandler(
    private val fragment: NewVIPSubscriptionFragment
) : (Product) -> Unit {
    override fun invoke(product: Product) { fragment.buyViewModel.onProductSelected(product) }
}
