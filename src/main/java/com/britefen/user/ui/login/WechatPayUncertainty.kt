/*
 * Saves an uncertain WeChat pay result for the current wechatOutTradeNo, the same as
 * reportWechatUncertainty.
 */
package com.britefen.user.ui.login

import com.britefen.user.data.model.PayResultEvent

internal suspend fun BaseLoginPayViewModel.reportWechatPayUncertainty() {
    userEventRepository.savePayResultEvent(PayResultEvent.Uncertainty.WeChat(wechatOutTradeNo))
}
