/*
 * Supplies the Hilt-injected view model that both callback activities get through viewModels(). It
 * declares no members of its own. It passes its repositories, preferences and IWXAPI on to
 * BaseLoginPayViewModel, so the login and resolveWechatPayResponse methods that the activities
 * call come from that base class.
 */
package studio.britefen.audioedit.wxapi

import com.britefen.user.data.UserEventRepository
import com.britefen.user.data.prefs.UnFinishedOrderPreference
import com.britefen.user.data.prefs.UserPreference
import com.britefen.user.data.repository.AlipayRepository
import com.britefen.user.data.repository.WechatRepository
import com.britefen.user.ui.login.BaseLoginPayViewModel
import com.tencent.mm.opensdk.openapi.IWXAPI
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WechatViewModel @Inject constructor(
    alipayRepository: AlipayRepository,
    userPreference: UserPreference,
    wechatRepository: WechatRepository,
    private val api: IWXAPI,
    userEventRepository: UserEventRepository,
    private val unFinishedOrderPreference: UnFinishedOrderPreference,
) : BaseLoginPayViewModel(
    alipayRepository,
    userPreference,
    wechatRepository,
    userEventRepository,
    unFinishedOrderPreference,
    api
)
