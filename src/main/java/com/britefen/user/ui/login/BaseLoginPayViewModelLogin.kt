/*
 * Signs in to WeChat with an auth code. A null code reports failure and returns early; otherwise
 * the repository's user and access token are stored.
 */
package com.britefen.user.ui.login

import com.britefen.user.data.model.LoginEvent
import timber.log.Timber

internal suspend fun BaseLoginPayViewModel.loginWithAuthCode(authCode: String?) {
    Timber.tag("WechatViewModel")
    Timber.e("login start authCode: $authCode")
    if (authCode == null) {
        loginFailed("微信的授权码为空")
        Timber.tag("WechatViewModel")
        Timber.e("code is null,  login failed")
        return
    }
    val response = wechatRepository.login(authCode)
    val user = response.user.toUser()
    userPreference.saveUser(user)
    userPreference.saveToken(response.token.accessToken)

    // This runs after both saves, so the success event is only saved once the user and token are
    // stored.
    userEventRepository.saveLoginEvent(LoginEvent.LoginSuccess(user))
}
