/*
 * Either an enabled price with an optional styled old price and coupon flag, or a disabled
 * description.
 */
package app.ui.buyproduct

import android.text.SpannableString

sealed class PriceState {
    data class Enabled(
        @JvmField val price: String,
        @JvmField val oldPrice: SpannableString?,
        @JvmField val hasCoupon: Boolean
    ) : PriceState()

    data class Disabled(@JvmField val description: String) : PriceState()
}
