/*
 * Drops the view model's cached WeChat trade info for this order's trade number; the event must be
 * a WeChat uncertainty.
 */
package com.britefen.user.ui.buyProduct

import com.britefen.user.data.model.PayResultEvent

internal class ClearWechatCacheAction(
    private val fragment: NewVIPSubscriptionFragment,
    private val event: PayResultEvent
) : () -> Unit {
    override fun invoke() {
        fragment.buyViewModel.clearWechatTradeCacheInfo((event as PayResultEvent.Uncertainty.WeChat).outTradeNo)
    }
}
