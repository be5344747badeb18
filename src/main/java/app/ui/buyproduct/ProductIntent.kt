/*
 * Only intent case: an update pairing an index with a product.
 */
package app.ui.buyproduct

import com.britefen.user.data.model.Product

sealed class ProductIntent {
    data class Update(val index: Int, val product: Product) : ProductIntent()
}
