/*
 * Passes each selected product to BuyViewModel.onProductSelected wherever a (Product) -> Unit
 * callback is expected.
 */
package com.britefen.user.ui.buyProduct

import com.britefen.user.data.model.Product

internal class ProductSelectListener(
    private val viewModel: BuyViewModel
) : (Product) -> Unit {
    override fun invoke(product: Product) {
        viewModel.onProductSelected(product)
    }
}
