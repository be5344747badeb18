/*
 * Alipay order reply: an order info string plus the trade number that the later status and delete
 * calls take.
 */
package com.britefen.user.data.model

data class AlipayOrderInfoResponse(
    val orderInfo: String,
    val outTradeNo: String
)
