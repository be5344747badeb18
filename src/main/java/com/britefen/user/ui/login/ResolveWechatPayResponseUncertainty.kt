/*
 * Saves an uncertain WeChat pay result keyed by the current wechatOutTradeNo.
 */
package com.britefen.user.ui.login

import com.britefen.user.data.model.PayResultEvent

internal suspend fun BaseLoginPayViewModel.reportWechatUncertainty() {
    userEventRepository.savePayResultEvent(
        PayResultEvent.Uncertainty.WeChat(wechatOutTradeNo)
    )
}
