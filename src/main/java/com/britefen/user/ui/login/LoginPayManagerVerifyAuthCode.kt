/*
 * Checks a WeChat authorization callback before acting on it. A null code, or a state that doesn't
 * match the manager's stored auth state, reports a login failure and stops. Otherwise the pending
 * auth action decides whether the code logs in or deletes the account.
 */
package com.britefen.user.ui.login

import java.net.URLDecoder
import timber.log.Timber

internal class LoginPayManagerVerifyAuthCode(
        private val code: String?,
        private val manager: LoginPayManager,
        private val state: String
) {

    suspend operator fun invoke() {
        if (code == null) {
            manager.loginFailed("微信的授权码为空")
            Timber.tag("WechatViewModel")
                    .e("code is null,  login failed")
            return
        }

        // The state is URL-decoded as UTF-8 before the comparison, so an encoded value matches if
        // it decodes to the stored state.
        if (URLDecoder.decode(state, Charsets.UTF_8.toString()) != manager.wechatAuthState) {
            manager.loginFailed("auth state is not correct")
            Timber.tag("WechatViewModel")
                    .d("auth state is not correct")
            return
        }

        when (manager.wechatAuthAction) {
            "WECHAT_AUTH_ACTION_LOGIN" -> manager.login(code)
            "WECHAT_AUTH_ACTION_DELETE_ACCOUNT" -> manager.deleteAccount(code)
        }
        // The action is cleared after every callback that passes both checks, so a repeated
        // callback matches no branch.
        manager.wechatAuthAction = null
    }
}
