/*
 * Clears the view model's cached Alipay trade info for the event's outTradeNo; the event must be
 * Uncertainty.Alipay or the cast throws.
 */
package com.britefen.user.ui.buyProduct

import com.britefen.user.data.model.PayResultEvent

internal class ClearAlipayCacheAction(
    private val fragment: VIPSubscriptionFragment,
    private val event: PayResultEvent
) : () -> Unit {
    override fun invoke() {
        fragment.buyViewModel.clearAlipayPayCacheInfo((event as PayResultEvent.Uncertainty.Alipay).outTradeNo)
    }
}
