/*
 * Declares the Alipay operations the app depends on: suspending calls for sign-in, sign-out,
 * building order info, paying through an SDK PayTask and checking trade status, plus two plain
 * getters that may return null.
 */
package com.britefen.user.data.repository

import androidx.annotation.Keep

import com.alipay.sdk.app.PayTask
import com.britefen.user.data.model.AlipayOrderInfoResponse
import com.britefen.user.data.model.AlipayTokenModel
import com.britefen.user.data.model.Product

@Keep
interface AlipayRepository {

    suspend fun login(authCode: String): AlipayTokenModel

    suspend fun logout()

    fun getToken(): String?

    suspend fun authInfo(): String

    suspend fun pay(payTask: PayTask, product: Product): Boolean

    suspend fun orderInfo(goodsId: String, price: Double, goodsType: String, name: String): AlipayOrderInfoResponse

    fun getPayResponse(): AlipayOrderInfoResponse?

    suspend fun getTradeStatus(tradeNo: String, orderStatus: Int): Boolean

    /**
     * orderId defaults to null, so callers may omit it.
     */
    suspend fun clearOrderInfoCache(orderId: String? = null)
}
