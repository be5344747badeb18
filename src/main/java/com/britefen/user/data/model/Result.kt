/*
 * Wraps server replies in a code, message and data envelope where only "200" counts as success,
 * and unwraps the data into a value or an exception.
 */
package com.britefen.user.data.model

import androidx.annotation.Keep
import logging.AppLog
import okhttp3.ResponseBody
import java.nio.charset.Charset

@Keep
data class Result<out T>(
    val code: String,
    val message: String,
    val data: T? = null
) {
    fun isSuccess(): Boolean {
        return code == "200"
    }
}

fun ResponseBody.copyBodyString(): String {
    // Pulls the whole body into the source buffer, then reads a clone, so the original body is
    // left unread.
    source().request(Long.MAX_VALUE)
    val buffer = source().buffer.clone()
    val charset = Charset.forName("UTF-8")
    return buffer.readString(charset)
}

fun <T> Result<T>.getDataIfNotNull(): T {
    AppLog.e("result data is $this")
    if (!isSuccess()) {
        // Codes 10001, 10002 and 10005 throw RefreshTokenInvalid; 10003, 10004 and any other
        // failure throw BadResultException with the server message.
        when (code) {
            INVALID_REFRESH_TOKEN -> throw RefreshTokenInvalid
            REFRESHED_TOKEN_INVALID -> throw RefreshTokenInvalid
            RE_AUTHORIZATION_NEEDED -> throw RefreshTokenInvalid
            else -> throw BadResultException(message)
        }
    }
    return data ?: throw EmptyDataException
}

// 业务错误码
// 刷新token无效 错误码
const val INVALID_REFRESH_TOKEN = "10001"

// 刷新凭证无效
const val REFRESHED_TOKEN_INVALID = "10002"

// code 无效
const val INVALID_AUTH_CODE = "10003"

// 访问 token 过期
const val ACCESS_TOKEN_EXPIRED = "10004"

// 重新授权
const val RE_AUTHORIZATION_NEEDED = "10005"

// openId 无效
const val INVALID_OPEN_ID = "10006"

// 平台id 无效
const val INVALID_PLATFORM_ID = "10007"

// accessToken 无效
const val INVALID_TOKEN = "10000"
