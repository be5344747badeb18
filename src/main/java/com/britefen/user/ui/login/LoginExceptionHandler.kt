/*
 * Turns any uncaught coroutine exception into viewModel.loginFailed with a message. The stack
 * trace is printed first. A SocketTimeoutException is logged and passes a fixed timeout text, and
 * any other exception passes its message, or an empty string when the message is null.
 */
package com.britefen.user.ui.login

import logging.AppLog
import java.net.SocketTimeoutException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoginExceptionHandler(key: CoroutineExceptionHandler.Key, private val viewModel: BaseLoginPayViewModel) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()

        if (exception is SocketTimeoutException) {
            AppLog.error("请求超时")
            viewModel.loginFailed("请求超时")
        } else {
            viewModel.loginFailed(exception.message ?: "")
        }

    }
}
