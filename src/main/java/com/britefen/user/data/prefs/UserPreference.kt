package com.britefen.user.data.prefs

import com.britefen.user.datastore.User
import kotlinx.coroutines.flow.Flow

/**
 * Values can be read once through the get functions or watched through the observe functions. Callers
 * of requireToken() must handle NotLoginException.
 */
interface UserPreference {
    fun getUser(): User?
    suspend fun getUserId(): Long
    fun getToken(): String?

    fun observeUserId(): Flow<Long>
    fun observeUser(): Flow<User>
    fun observeTimestamp(): Flow<Long>
    fun observeUserType(): Flow<Int>
    fun observeLoggedIn(): Flow<Boolean>

    // 同步获取 Token，未登录时抛异常
    @Throws(NotLoginException::class)
    fun requireToken(): String

    // 获取 Token 的 Flow
    fun getTokenFlow(): Flow<String?>

    suspend fun saveUser(user: User)

    // 保存 Token
    suspend fun saveToken(token: String)

    suspend fun logout()

    suspend fun setAgreementAccepted(accepted: Boolean)

    suspend fun clear()
}
