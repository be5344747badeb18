/*
 * Payment response fields are kept as raw strings, named in snake_case so Gson maps the JSON keys
 * without annotations.
 */
package com.britefen.user.data.model

data class AlipayPayResponse(
    val code: String,
    val msg: String,
    val app_id: String,
    val out_trade_no: String,
    val trade_no: String,
    val total_amount: String,
    val seller_id: String,
    val charset: String,
    val timestamp: String,
)
