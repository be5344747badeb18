/*
 * Receives callbacks from the WeChat OpenSDK: onCreate and onNewIntent hand the intent that
 * started the activity to the injected IWXAPI, which calls back onReq or onResp on this activity.
 * Each response is logged with a message picked from its error code and then routed by type. An
 * auth response passes its code to WechatViewModel.login, and the activity finishes only after the
 * job that call returns has completed. Every other request or response finishes the activity at
 * once.
 */
package studio.britefen.audioedit.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.britefen.user.data.UserEventRepository
import com.britefen.user.data.prefs.UserPreference
import com.britefen.user.data.repository.WechatRepository
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import dagger.hilt.android.AndroidEntryPoint
import logging.AppLog
import studio.britefen.audioedit.R
import javax.inject.Inject

@AndroidEntryPoint
class WXEntryActivity : Hilt_WXEntryActivity(), IWXAPIEventHandler {

    @Inject
    lateinit var wechatApi: IWXAPI

    @Inject
    lateinit var wechatRepository: WechatRepository

    @Inject
    lateinit var userPreference: UserPreference

    @Inject
    lateinit var dialogStateStore: UserEventRepository

    private val viewModel: WechatViewModel by viewModels()

    companion object {
        // Holds the simple name of the nested LogTag class, so TAG is "LogTag".
        val TAG: String = LogTag::class.java.simpleName
    }

    class LogTag

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val intent = intent
            // When handleIntent returns false, the activity finishes here, because apart from this
            // line it finishes only inside onReq or onResp.
            if (!wechatApi.handleIntent(intent, this)) {
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the latest delivery, and then that intent is
        // dispatched; unlike onCreate, a false result here does not finish the activity.
        setIntent(intent)
        wechatApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        AppLog.tree.debug("onReq: $req")
        req.type
        finish()
    }

    override fun onResp(resp: BaseResp) {
        val tree = AppLog.tree
        tree.debug("resp: $resp")
        // The error code picks a string resource that is used only in the debug log. For example,
        // ERR_USER_CANCEL logs the errcode_cancel text, and any code not listed falls back to
        // errcode_unknown.
        val result: Int = when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> R.string.errcode_success
            BaseResp.ErrCode.ERR_USER_CANCEL -> R.string.errcode_cancel
            BaseResp.ErrCode.ERR_AUTH_DENIED -> R.string.errcode_deny
            BaseResp.ErrCode.ERR_UNSUPPORT -> R.string.errcode_unsupported
            else -> R.string.errcode_unknown
        }
        tree.debug("${getString(result)}, type: ${resp.type}")
        when (resp.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> {
                val authResp = resp as SendAuth.Resp
                val code = authResp.code
                tree.info(TAG)
                tree.error("authResp result ${authResp.authResult}")
                // login returns a Job, and finishing inside invokeOnCompletion keeps the activity
                // open until that job ends, whether it completes, fails or is cancelled.
                viewModel.login(code)
                    .invokeOnCompletion {
                        AppLog.tree.info("WechatViewModel")
                        AppLog.tree.error("login process finished, activity finished")
                        finish()
                    }
            }

            ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM -> {
                val miniProgramResp = resp as WXLaunchMiniProgram.Resp
                finish()
            }

            else -> {
                finish()
            }
        }
    }
}
