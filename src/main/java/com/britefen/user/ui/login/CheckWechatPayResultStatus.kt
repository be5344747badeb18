package com.britefen.user.ui.login

import com.britefen.user.data.model.PayResultEvent

internal suspend fun BaseLoginPayViewModel.checkWechatPayResultStatus(tradeNo: String) {
    // An empty tradeNo counts as a failed payment.
    if (tradeNo.isEmpty()) {
        // 无 wechatOutTradeNo，视为支付失败
        wechatPayFailed("")
    } else {
        // 检查交易状态
        when (wechatRepository.getTradeStatus(tradeNo, 3)) {
            true -> { // 支付成功
                // 更新用户信息
                getUserInfo()

                // The cached trade is cleared only after the trade is confirmed as paid.
                wechatRepository.clearTradeStatus(tradeNo)

                // 支付事件：支付成功
                userEventRepository.savePayResultEvent(
                    PayResultEvent.Success
                )
            }
            false -> { // 支付失败
                wechatPayFailed(tradeNo)
            }
        }
    }
}
