/*
 * Handles payment results that the WeChat OpenSDK sends to this activity: the injected IWXAPI
 * dispatches each intent to onReq or onResp. A pay response goes to
 * WechatViewModel.resolveWechatPayResponse, and the activity finishes once the returned job
 * completes; any other response type finishes it at once.
 */
package studio.britefen.audioedit.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.britefen.user.data.UserEventRepository
import com.britefen.user.data.repository.WechatRepository
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import dagger.hilt.android.AndroidEntryPoint
import logging.AppLog
import javax.inject.Inject

@AndroidEntryPoint
class WXPayEntryActivity : Hilt_WXPayEntryActivity(), IWXAPIEventHandler {

    @Inject
    lateinit var wechatApi: IWXAPI

    @Inject
    lateinit var wechatRepository: WechatRepository

    @Inject
    lateinit var dialogStateStore: UserEventRepository

    private val viewModel: WechatViewModel by viewModels()

    companion object {
        val TAG: String = LogTag::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handleIntent result is checked here, so this screen also closes when there is nothing to dispatch.
        if (!wechatApi.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // The new intent is dispatched as in onCreate, but a false result from handleIntent does
        // not finish the activity.
        wechatApi.handleIntent(intent, this)
    }

    /**
     * Requests are ignored, and this method does not finish the activity.
     */
    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val payResp = resp as PayResp
            AppLog.tree.info(TAG)
            AppLog.tree.debug("onPayFinish,errCode=${resp.errCode}")
            // Finishing waits on the returned Job, so the activity stays open while the pay result
            // is handled, and it still closes if that work fails or is cancelled.
            viewModel.resolveWechatPayResponse(payResp)
                .invokeOnCompletion { finish() }
        } else {
            finish()
        }
    }

    class LogTag
}
