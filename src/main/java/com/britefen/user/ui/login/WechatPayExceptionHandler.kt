/*
 * Handles uncaught coroutine exceptions. It logs the message as an error, calls wechatLogout for
 * RefreshTokenInvalid, and then launches wechatPay on an IO coroutine in viewModelScope.
 */
package com.britefen.user.ui.login

import androidx.lifecycle.viewModelScope
import logging.AppLog
import com.britefen.user.data.model.RefreshTokenInvalid
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WechatPayExceptionHandler(key: CoroutineExceptionHandler.Key, private val viewModel: BaseLoginPayViewModel)
    : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLog.error("msg: ${exception.message}")
        if (exception is RefreshTokenInvalid) {
            viewModel.wechatLogout()
        }
        // This runs for every exception type, even after wechatLogout, so wechatPay is started
        // whatever the failure was.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.wechatPay()
        }
    }
}
