/*
 * Payment outcomes: success, failure, or an unconfirmed WeChat or Alipay result keyed by trade
 * number.
 */
package com.britefen.user.data.model

sealed class PayResultEvent: UserEvent() {

    object Success: PayResultEvent()
    object Failed: PayResultEvent()
    sealed class Uncertainty: PayResultEvent() {
        data class WeChat(val outTradeNo: String): Uncertainty()
        data class Alipay(val outTradeNo: String): Uncertainty()
    }
}
