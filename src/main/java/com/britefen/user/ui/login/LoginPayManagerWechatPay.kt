/*
 * Records an uncertain WeChat payment result event, carrying the manager's WeChat out-trade
 * number, in the user event repository.
 */
package com.britefen.user.ui.login

import com.britefen.user.data.model.PayResultEvent

internal class LoginPayManagerWechatPay(
        private val manager: LoginPayManager
) {

    suspend operator fun invoke() {
        manager.userEventRepository.addEvent(PayResultEvent.Uncertainty.WeChat(
            outTradeNo = manager.wechatOutTradeNo)
        )
    }
}
