/*
 * Shows a query-result loading dialog, then asks the view model to check the WeChat order; the
 * event must be a WeChat uncertainty, otherwise the cast throws.
 */
package com.britefen.user.ui.buyProduct

import com.britefen.user.data.model.PayResultEvent
import studio.britefen.audioedit.R

internal class CheckWechatResultAction(
    private val fragment: NewVIPSubscriptionFragment,
    private val event: PayResultEvent
) : () -> Unit {
    override fun invoke() {
        fragment.showPayLoading(R.string.query_pay_result)
        val outTradeNo = (event as PayResultEvent.Uncertainty.WeChat).outTradeNo
        fragment.buyViewModel.checkWechatPayResult(outTradeNo)
    }
}
