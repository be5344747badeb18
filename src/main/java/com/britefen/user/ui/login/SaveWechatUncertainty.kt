/*
 * Saves an uncertain WeChat Pay result event keyed by the view model's wechatOutTradeNo.
 */
package com.britefen.user.ui.login

import com.britefen.user.data.model.PayResultEvent

internal suspend fun BaseLoginPayViewModel.saveWechatUncertainty() {
    userEventRepository.savePayResultEvent(
        PayResultEvent.Uncertainty.WeChat(wechatOutTradeNo)
    )
}
