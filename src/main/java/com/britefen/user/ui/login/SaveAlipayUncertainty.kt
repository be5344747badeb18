/*
 * Saves an uncertain Alipay result event keyed by the trade number of the cached pay response.
 */
package com.britefen.user.ui.login

import com.britefen.user.data.model.PayResultEvent

internal suspend fun BaseLoginPayViewModel.saveAlipayUncertainty() {
    // A null response or a null trade number gives an empty key.
    val outTradeNo = alipayRepository.getPayResponse()?.outTradeNo ?: ""
    userEventRepository.savePayResultEvent(
        PayResultEvent.Uncertainty.Alipay(outTradeNo)
    )
}
