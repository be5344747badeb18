/*
 * Drops the view model's cached Alipay payment info for this order's trade number; the event must
 * be an Alipay uncertainty.
 */
package com.britefen.user.ui.buyProduct

import com.britefen.user.data.model.PayResultEvent

internal class ClearAlipayCacheAction(
    private val fragment: NewVIPSubscriptionFragment,
    private val event: PayResultEvent
) : () -> Unit {
    override fun invoke() {
        fragment.buyViewModel.clearAlipayPayCacheInfo((event as PayResultEvent.Uncertainty.Alipay).outTradeNo)
    }
}
