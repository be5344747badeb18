/*
 * Handles uncaught coroutine exceptions. A RefreshTokenInvalid triggers wechatLogout, and then,
 * for any exception, a new IO coroutine in viewModelScope saves an uncertain WeChat result keyed
 * by wechatOutTradeNo.
 */
package com.britefen.user.ui.login

import androidx.lifecycle.viewModelScope
import com.britefen.user.data.model.RefreshTokenInvalid
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CheckWechatPayResultExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: BaseLoginPayViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is RefreshTokenInvalid) {
            viewModel.wechatLogout()
        }
        // A failed check is recorded as uncertain, not as failed.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.saveWechatUncertainty()
        }
    }
}
