/*
 * Clears the view model's cached WeChat trade info for the event's outTradeNo; the event must be
 * Uncertainty.WeChat or the cast throws.
 */
package com.britefen.user.ui.buyProduct

import com.britefen.user.data.model.PayResultEvent

class ClearWechatCacheAction(
    private val fragment: VIPSubscriptionFragment,
    private val event: PayResultEvent
) : () -> Unit {
    override fun invoke() {
        fragment.buyViewModel.clearWechatTradeCacheInfo((event as PayResultEvent.Uncertainty.WeChat).outTradeNo)
    }
}
