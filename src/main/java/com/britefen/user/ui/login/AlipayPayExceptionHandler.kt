/*
 * Handles uncaught coroutine exceptions. A RefreshTokenInvalid first triggers wechatLogout, then
 * the message is logged, and a new IO coroutine in viewModelScope saves an uncertain Alipay result
 * through saveAlipayUncertainty.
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

class AlipayPayExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: BaseLoginPayViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is RefreshTokenInvalid) {
            viewModel.wechatLogout()
        }
        AppLog.info("msg: ${exception.message}")
        // This runs for every exception type, so the uncertain result is saved even after
        // wechatLogout has been called.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.saveAlipayUncertainty()
        }
    }
}
