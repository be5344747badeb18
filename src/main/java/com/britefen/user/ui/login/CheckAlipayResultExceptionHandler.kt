/*
 * Handles uncaught coroutine exceptions. A RefreshTokenInvalid triggers wechatLogout, and for any
 * exception a new IO coroutine in viewModelScope calls reportAlipayPayFailed, which reports the
 * payment through alipayPayFailed.
 */
package com.britefen.user.ui.login

import androidx.lifecycle.viewModelScope
import com.britefen.user.data.model.RefreshTokenInvalid
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CheckAlipayResultExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: BaseLoginPayViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is RefreshTokenInvalid) {
            viewModel.wechatLogout()
        }
        // Here the outcome is reported as a failure, not saved as uncertain as in the Alipay pay
        // handler.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.reportAlipayPayFailed()
        }
    }
}
