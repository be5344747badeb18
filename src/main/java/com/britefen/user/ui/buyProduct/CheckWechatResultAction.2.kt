/*
 * Shows a loading dialog, then has the view model query an uncertain WeChat payment by outTradeNo;
 * the event must be Uncertainty.WeChat or the cast throws.
 */
package com.britefen.user.ui.buyProduct

import com.britefen.user.data.model.PayResultEvent
import studio.britefen.audioedit.R

class CheckWechatResultAction(
    private val fragment: VIPSubscriptionFragment,
    private val event: PayResultEvent
) : () -> Unit {
    override fun invoke() {
        fragment.showPayLoading(R.string.query_pay_result)
        fragment.buyViewModel.checkWechatPayResult((event as PayResultEvent.Uncertainty.WeChat).outTradeNo)
    }
}
