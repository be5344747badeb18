/*
 * Supplies the login dialog's view model. Hilt injects the repositories, preferences and WeChat
 * API and passes them to BaseLoginPayViewModel in that constructor's own parameter order. api and
 * unFinishedOrderPreference are also public properties, and the dialog reads api directly to check
 * whether WeChat is installed.
 */
package com.britefen.user.ui.login

import com.britefen.user.data.UserEventRepository
import com.britefen.user.data.prefs.UnFinishedOrderPreference
import com.britefen.user.data.prefs.UserPreference
import com.britefen.user.data.repository.AlipayRepository
import com.britefen.user.data.repository.WechatRepository
import com.tencent.mm.opensdk.openapi.IWXAPI
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LoginViewModel @Inject constructor(
    alipayRepository: AlipayRepository,
    userPreference: UserPreference,
    wechatRepository: WechatRepository,
    val api: IWXAPI,
    userEventRepository: UserEventRepository,
    val unFinishedOrderPreference: UnFinishedOrderPreference,
) : BaseLoginPayViewModel(
    alipayRepository,
    userPreference,
    wechatRepository,
    userEventRepository,
    unFinishedOrderPreference,
    api
)
