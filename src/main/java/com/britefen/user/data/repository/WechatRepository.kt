package com.britefen.user.data.repository

import com.britefen.user.data.model.LoginResponse
import com.britefen.user.data.model.Product
import com.britefen.user.datastore.User

interface WechatRepository {
    suspend fun login(code: String): LoginResponse

    suspend fun logout()

    suspend fun fetchUser(saveInDataStore: Boolean = true): User

    suspend fun clearTradeStatus(outTradeNo: String)

    suspend fun purchase(product: Product)

    suspend fun getTradeStatus(tradeNo: String, orderStatus: Int): Boolean

    /**
     * Not suspending, unlike the other members, so it can be called outside a coroutine.
     */
    fun getToken(): String?

    /**
     * Deletes the account that a fresh WeChat auth code confirms; true when the server removed it.
     */
    suspend fun deleteAccount(openId: String): Boolean

    suspend fun activate(code: String)
}
