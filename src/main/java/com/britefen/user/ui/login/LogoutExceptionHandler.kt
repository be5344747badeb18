/*
 * Handles uncaught coroutine exceptions. Only RefreshTokenInvalid leads to wechatLogout; any other
 * exception ends here with no log and no reported result.
 */
package com.britefen.user.ui.login

import com.britefen.user.data.model.RefreshTokenInvalid
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LogoutExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: BaseLoginPayViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is RefreshTokenInvalid) {
            viewModel.wechatLogout()
        }
    }
}
