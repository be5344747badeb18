/*
 * Retrofit endpoints for the WeChat side: login with an auth code, user detail, logout, activation
 * with a code, account deletion, and the payment order lifecycle of create, status and delete.
 * Every call returns the server's Result wrapper, and most identify the user by platformUserId
 * sent as a query parameter, even on POST.
 */
package com.britefen.user.data.api.wechat

import com.britefen.user.data.model.LoginResponse
import com.britefen.user.data.model.Result
import com.britefen.user.data.model.UserResponse
import com.britefen.user.data.model.WechatOrderResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface WechatService {

    /**
     * The status is nullable inside Result, the same shape as the Alipay status call.
     */
    @POST("pay/wechat/trade_status")
    suspend fun getTradeStatus(
        @Query("platformUserId") platformUserId: String,
        @Query("outTradeNo") outTradeNo: String,
    ): Result<String?>

    @DELETE("pay/wechat/order_info")
    suspend fun deleteOrderInfo(
        @Query("platformUserId") platformUserId: String,
        @Query("outTradeNo") outTradeNo: String,
    ): Result<String?>

    /**
     * totalFee is an Int here, whereas the Alipay order endpoint takes a Double under the amount
     * key.
     */
    @POST("pay/wechat/order_info")
    suspend fun createOrderInfo(
        @Query("platformUserId") platformUserId: String,
        @Query("subject") subject: String,
        @Query("totalFee") totalFee: Int,
        @Query("scope") scope: String,
        @Query("timeType") timeType: String,
        @Query("installChannel") installChannel: String,
        @Query("timesOfUsed") timesOfUsed: Long,
        @Query("daysOfUsed") daysOfUsed: Long,
        @Query("appVersion") appVersion: String
    ): Result<WechatOrderResponse>

    @POST("auth/wechat/logout")
    suspend fun logout(
        @Query("platformUserId") platformUserId: String,
    ): Result<String>

    /**
     * fromCache is only forwarded as a query flag; what it changes is up to the server.
     */
    @POST("auth/wechat/user_detail")
    suspend fun getUserDetail(
        @Query("platformUserId") platformUserId: String,
        @Query("fromCache") fromCache: Boolean
    ): Result<UserResponse>

    @GET("auth/wechat/login")
    suspend fun login(
        @Query("authCode") authCode: String,
    ): Result<LoginResponse>

    /**
     * The auth code comes from a WeChat authorisation made for this deletion.
     */
    @POST("auth/wechat/delete_account")
    suspend fun deleteAccount(
        @Query("authCode") authCode: String,
    ): Result<Boolean>

    @POST("auth/wechat/activate")
    suspend fun activate(
        @Query("platformUserId") platformUserId: String,
        @Query("code") code: String,
    ): Result<String>
}
