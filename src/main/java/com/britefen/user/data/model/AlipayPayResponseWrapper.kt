/*
 * Gson maps the alipay_trade_app_pay_response object into response, with sign and sign_type kept
 * beside it.
 */
package com.britefen.user.data.model

import com.google.gson.annotations.SerializedName

data class AlipayPayResponseWrapper(
    @SerializedName("alipay_trade_app_pay_response")
    val response: AlipayPayResponse,
    val sign: String,
    val sign_type: String
)
