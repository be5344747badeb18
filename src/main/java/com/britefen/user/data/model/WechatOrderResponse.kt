/*
 * Holds the payment parameters the server returns for one WeChat order, and copies them into the
 * WeChat SDK's PayReq. outTradeNo is kept here but is not copied into the request.
 */
package com.britefen.user.data.model

import com.tencent.mm.opensdk.modelpay.PayReq

data class WechatOrderResponse(
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val packageValue: String,
    val nonceStr: String,
    val timeStamp: String,
    val sign: String,
    val outTradeNo: String
) {
    fun toPayRequest(): PayReq {
        return PayReq().apply {
            // Inside apply, a bare appId would name the PayReq field, so the labelled this reads
            // this data class's value.
            `appId` = this@WechatOrderResponse.appId
            `partnerId` = this@WechatOrderResponse.partnerId
            `prepayId` = this@WechatOrderResponse.prepayId
            `packageValue` = this@WechatOrderResponse.packageValue
            `nonceStr` = this@WechatOrderResponse.nonceStr
            `timeStamp` = this@WechatOrderResponse.timeStamp
            `sign` = this@WechatOrderResponse.sign
        }
    }
}
