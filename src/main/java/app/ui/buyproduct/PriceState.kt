package app.ui.buyproduct

import android.text.SpannableString

sealed class PriceState {
    data class Enabled(
        val price: String,
        val oldPrice: SpannableString?,
        val hasCoupon: Boolean
    ) : PriceState()

    /**
     * Carries text to show when no price is offered.
     */
    data class Disabled(val description: String) : PriceState()
}
