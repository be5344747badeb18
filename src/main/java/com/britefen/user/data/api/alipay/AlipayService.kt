/*
 * Retrofit endpoints for the server's Alipay flow: logging in with an auth code, fetching auth
 * info, creating an order that returns order info and a trade number, polling trade status and
 * deleting the order info.
 */
package com.britefen.user.data.api.alipay

import com.britefen.user.data.model.AlipayOrderInfoResponse
import com.britefen.user.data.model.AlipayTokenModel
import com.britefen.user.data.model.Result
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Query

interface AlipayService {

    /**
     * The status is nullable inside Result, so a reply can succeed without any status value.
     */
    @GET("order/alipay/trade_status")
    suspend fun getTradeStatus(
        @Query("platformUserId") platformUserId: String,
        @Query("outTradeNo") outTradeNo: String,
    ): Result<String?>

    /**
     * Returns Unit, so no reply body is handed back to the caller.
     */
    @DELETE("order/alipay/order_info")
    suspend fun deleteOrderInfo(
        @Query("platformUserId") platformUserId: String,
        @Query("outTradeNo") outTradeNo: String,
    )

    /**
     * Creates the order with a GET, and sends the amount as a Double under the amount key, unlike
     * the WeChat call's Int totalFee.
     */
    @GET("order/alipay/order_info")
    suspend fun createOrderInfo(
        @Query("platformUserId") platformUserId: String,
        @Query("subject") subject: String,
        @Query("amount") totalFee: Double,
        @Query("scope") scope: String,
        @Query("timeType") timeType: String,
        @Query("installChannel") installChannel: String,
        @Query("timesOfUsed") timesOfUsed: Long,
        @Query("daysOfUsed") daysOfUsed: Long,
        @Query("appVersion") appVersion: String
    ): Result<AlipayOrderInfoResponse>

    @GET("order/alipay/auth_info")
    suspend fun getAuthInfo(
        @Query("platformUserId") platformUserId: String,
    ): Result<String>

    @GET("order/alipay/login")
    suspend fun login(
        @Query("authCode") authCode: String,
    ): Result<AlipayTokenModel>
}
