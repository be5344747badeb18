/*
 * Suspending wrapper that reports an Alipay payment as failed through alipayPayFailed.
 */
package com.britefen.user.ui.login

internal suspend fun BaseLoginPayViewModel.reportAlipayPayFailed() {
    alipayPayFailed()
}
