/*
 * Holds the signed-in user, the token and any unfinished order as LiveData, and turns WeChat and
 * Alipay SDK calls into repository requests and result events. WeChat login and account deletion
 * share one auth round trip: sendWechatAuthRequest records a pending state and action, and
 * verifyAuthCode later checks the returned action against them before calling login or
 * deleteAccount. Payments start with wechatPay or alipay, and their outcome is confirmed through
 * the check methods, which either refresh the user or post PayResultEvent.Failed. Most work runs
 * on Dispatchers.IO inside one MainScope, and a RefreshTokenInvalid failure in any payment or user
 * refresh leads to wechatLogout.
 */
package com.britefen.user.ui.login

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.util.hasValidId
import app.util.isNotExpired
import com.alipay.sdk.app.PayTask
import com.britefen.user.data.UserEventRepository
import com.britefen.user.data.model.DeleteAccountEvent
import com.britefen.user.data.model.LoginEvent
import com.britefen.user.data.model.PayResultEvent
import com.britefen.user.data.model.Product
import com.britefen.user.data.model.RefreshTokenInvalid
import com.britefen.user.data.prefs.UnFinishedOrderPreference
import com.britefen.user.data.prefs.UserPreference
import com.britefen.user.data.repository.AlipayRepository
import com.britefen.user.data.repository.WechatRepository
import com.britefen.user.datastore.UnFinishedOrder
import com.britefen.user.datastore.User
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.security.SecureRandom
import java.text.DateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 登录、支付、登出、更新用户信息等
 */
@Singleton
@Keep
@ExperimentalCoroutinesApi
class LoginPayManager @Inject constructor(
    internal val alipayRepository: AlipayRepository,
    internal val userPreference: UserPreference,
    internal val wechatRepository: WechatRepository,
    internal val userEventRepository: UserEventRepository,
    unFinishedOrderPreference: UnFinishedOrderPreference,
    private val api: IWXAPI
){

    companion object {
        internal const val TAG =  "LoginPayManager"


        private const val WECHAT_AUTH_ACTION_LOGIN = "WECHAT_AUTH_ACTION_LOGIN"
        private const val WECHAT_AUTH_ACTION_DELETE_ACCOUNT = "WECHAT_AUTH_ACTION_DELETE_ACCOUNT"
    }


    /**
     * Set together with wechatAuthAction in sendWechatAuthRequest and cleared together in
     * verifyAuthCode. A second request overwrites the pending pair, so only the latest action is
     * accepted.
     */
    internal var wechatAuthState: String? = null
    internal var wechatAuthAction: String? = null

    var sourceTag: String? = null

    /**
     * MainScope uses a SupervisorJob, so one failed launch does not cancel the other jobs started
     * here.
     */
    val viewModelScope: CoroutineScope = MainScope()
    val tokenLiveData = userPreference.getTokenFlow().asLiveData()

    val userLiveData = userPreference.observeUser().asLiveData()
    val unFinishedOrderLiveData = unFinishedOrderPreference.orders.asLiveData()
    /**
     * flatMapLatest restarts token collection for each new user, so every pair holds the latest
     * user with the token emitted after it.
     */
    val userAndTokenLiveData: LiveData<Pair<User?, String?>> =
        userPreference.observeUser().flatMapLatest { user ->
            userPreference.getTokenFlow().map { token -> Pair(user, token) }
        }.asLiveData()
    val loginResultEvent: Flow<LoginEvent> = userEventRepository.loginEvents.asFlow()
    val payResultEvent: Flow<PayResultEvent> = userEventRepository.payResultEvents.asFlow()


    /**
     * Reads the last LiveData value synchronously. asLiveData only collects while it has an active
     * observer, so this can be null or stale when nothing observes userLiveData.
     */
    val userNickName: String?
        get() = userLiveData.value?.nickName

    /**
     * 是否登录
     */
    val isLogin: Boolean
        get() = userLiveData.value?.hasValidId() ?: false



    /**
     * 是否会员
     */
    val isVip: Boolean
        get() = userLiveData.value?.isNotExpired() ?: false

    val isVipLiveData: LiveData<Boolean> = userLiveData.map { it.isNotExpired() }

    fun isWechatInstalled() = api.isWXAppInstalled

    fun wechatLogin() {
        sendWechatAuthRequest(action = WECHAT_AUTH_ACTION_LOGIN)
    }



    /**
     * 加载用户信息
     */
    private suspend fun login(authCode: String) {
        // The token is saved before the user, and the success event is posted only after both
        // saves finish. Any earlier failure skips the saves and reports through loginFailed
        // instead.
        try {
            Timber.tag("WechatViewModel").e("login start")
            val authResponse = wechatRepository.login(authCode)
            val user = authResponse.user.toUser()
            userPreference.saveToken(authResponse.token.accessToken)
            userPreference.saveUser(user)
            userEventRepository.saveLoginEvent(LoginEvent.LoginSuccess(user))
        } catch (e: Exception) {
            e.printStackTrace()
            // A timeout gets a fixed message. Other errors pass their own message, or an empty
            // string when there is none.
            if (e is SocketTimeoutException) {
                Timber.d( "请求超时")
                loginFailed("请求超时")
            } else {
                loginFailed(e.message ?: "")
            }
        }
    }

    fun deleteAccount() {
        sendWechatAuthRequest(action = WECHAT_AUTH_ACTION_DELETE_ACCOUNT)
    }

    /**
     * Receives the auth code that verifyAuthCode got back from WeChat. Both a false result and an
     * exception post DeleteAccountEvent.Failed, so callers get exactly one event either way.
     */
    private suspend fun deleteAccount(openId: String) {
        try {
            val result =
                wechatRepository.deleteAccount(openId)
            if (result) {
                userEventRepository.postDeleteAccountEvent(DeleteAccountEvent.Success)
            } else {
                userEventRepository.postDeleteAccountEvent(DeleteAccountEvent.Failed)
            }
        } catch (e: Exception) {
            //加载失败
            userEventRepository.postDeleteAccountEvent(DeleteAccountEvent.Failed)
            e.printStackTrace()
        }
    }

    private suspend fun getUserInfo() {
        // The true argument is the same one updateUserInfo passes. The returned user is only
        // logged here; nothing is saved or posted from it.
        val user = wechatRepository.fetchUser(true)
        Timber.e(
            "购买成功, 获取新的用户信息: ${user.nickName}, scope: ${user.scope}, expiredTime: ${
                DateFormat.getDateInstance(DateFormat.FULL).format(Date(user.expirationTime))
            }"
        )
    }

    /**
     * Posting the event needs a coroutine, because the catch block in login calls this without
     * suspending on it.
     */
    private fun loginFailed(msg: String) = viewModelScope.launch(Dispatchers.IO) {
        userEventRepository.saveLoginEvent(LoginEvent.LoginFailed(msg))
    }

    private fun sendWechatAuthRequest(action: String) {
        // the state carries the requested action so the auth response can be matched to it
        wechatAuthState = "wechat\$${SecureRandom().nextLong()}\$$action"
        wechatAuthAction = action
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = URLEncoder.encode(wechatAuthState, "utf-8")
        api.sendReq(req)
    }

    private suspend fun wechatPayFailed(outTradeNo: String) {
        wechatRepository.clearTradeStatus(outTradeNo)
        userEventRepository.savePayResultEvent(PayResultEvent.Failed)
    }


    /**
     * Failures are only printed. No event is posted, so callers learn nothing about a failed
     * activation.
     */
    fun activeCode(code: String) = viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, t ->
        t.printStackTrace()
    }) {
        wechatRepository.activate(code)
    }


    /**
     * CoroutineExceptionHandler cannot suspend, so the handler launches a new coroutine to run
     * alipayPayFailed. That way a thrown pay call still clears the cache and posts Failed.
     */
    fun alipay(payTask: PayTask, product: Product) =
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, t ->
            if (t is RefreshTokenInvalid) {
                wechatLogout()
            }
            Timber.w("msg: ${t.message}")
            viewModelScope.launch(Dispatchers.IO){
                alipayPayFailed()
            }
        }) {
            alipayRepository.pay(payTask, product)
        }


    fun checkAlipayResult(outTradeNo: String?) =
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, t ->
            if (t is RefreshTokenInvalid) {
                wechatLogout()
            }
            viewModelScope.launch(Dispatchers.IO){
                alipayPayFailed()
            }
        }) {
            // A null trade number counts as failure without any network call, because &&
            // short-circuits before getTradeStatus.
            val success = outTradeNo != null && alipayRepository.getTradeStatus(outTradeNo, 3)
            if (success) {
                getUserInfo()
            } else {
                alipayPayFailed()
            }
        }

    /**
     * The default argument is evaluated at call time, so it takes the trade number current at that
     * moment.
     */
    fun checkWechatPayResult(outTradeNo: String = getWechatOutTradeNo()) =
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, t ->
            if (t is RefreshTokenInvalid) {
                wechatLogout()
            }
            viewModelScope.launch(Dispatchers.IO){
                // The handler looks the trade number up again instead of reusing outTradeNo, so it
                // may clear a different order than the one that was checked.
                wechatPayFailed(getWechatOutTradeNo())
            }
        }) {
            val success = wechatRepository.getTradeStatus(outTradeNo, 3)
            if (success) {
                getUserInfo()
            } else {
                wechatPayFailed(outTradeNo)
            }
        }


    fun clearAlipayPayCacheInfo(outTradeNo: String) =
        viewModelScope.launch(Dispatchers.IO) {
            alipayRepository.clearOrderInfoCache(outTradeNo)
        }

    private suspend fun alipayPayFailed() {
        // Passes null where clearOrderInfoCache otherwise takes a specific trade number.
        alipayRepository.clearOrderInfoCache(null)
        userEventRepository.savePayResultEvent(PayResultEvent.Failed)
    }


    fun clearWechatTradeCacheInfo(outTradeNo: String) =
        viewModelScope.launch(Dispatchers.IO) {
            wechatRepository.clearTradeStatus(outTradeNo)
        }

    /**
     * Prefers the repository value and then the unfinished order's number from the last LiveData
     * value. It falls back to an empty string, so it never returns null.
     */
    fun getWechatOutTradeNo(): String = (wechatRepository.getToken()
        ?: unFinishedOrderLiveData.value?.wechatOutTradeNo ?: "")

    fun resolveWechatPayResponse(payResp: PayResp) =
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, t ->
            Timber.d( "msg: ${t.message}")
            if (t is RefreshTokenInvalid) {
                wechatLogout()
            }
            viewModelScope.launch(Dispatchers.IO){
                wechatPayFailed(getWechatOutTradeNo())
            }
        }) {
            if (payResp.errCode == BaseResp.ErrCode.ERR_OK) {
                // This starts checkWechatPayResult as its own job in viewModelScope, not as a
                // child of this coroutine. Its failures go to its own handler, not this one.
                checkWechatPayResult()
            } else {
                wechatPayFailed(getWechatOutTradeNo())
            }
        }

    fun updateUserInfo(): Job {
        // Only RefreshTokenInvalid triggers a logout. Every other failure is absorbed by the
        // handler without any event.
        return viewModelScope.launch(Dispatchers.IO +  CoroutineExceptionHandler { _, t ->
            if (t is RefreshTokenInvalid) {
                //token已经过期,重新登录
                wechatLogout()
            }
        }) {
            wechatRepository.fetchUser(true)
        }
    }

    //每天更新一次用户信息
    fun updateUserInfoOnceADay(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val last = userPreference.getUserId()
            val current = System.currentTimeMillis()
            val timeZone = TimeZone.getDefault()
            // The value from getUserId is treated as epoch milliseconds. Two times count as the
            // same day only if they are under 24 hours apart and fall on the same local day index,
            // (t + offset) / 86,400,000. For example, with an offset of +8h, 57,600,000 maps to
            // day 1 and 50,400,000 maps to day 0, so they differ even though only 2h apart.
            val diff = last - current
            val sameDay =
                diff < TimeUnit.DAYS.toMillis(1) && diff > -TimeUnit.DAYS.toMillis(1) && ((last + timeZone
                    .getOffset(last)) / (1000 * 3600 * 24) == ((current + timeZone
                    .getOffset(current)) / (1000 * 3600 * 24)))
            if (!sameDay) {
                Timber.e("not same day ,update user info")
                updateUserInfo()
            }else{
                Timber.d( "is same day, do not update user info")
            }
        }
    }

    fun verifyAuthCode(code: String?, action: String?) =
        viewModelScope.launch(Dispatchers.IO) {
            if (code == null) {
                return@launch
            }
            // A response is dropped when no request is pending or when its action differs from the
            // pending one. Both fields are cleared before dispatch, so a repeated callback with
            // the same code is ignored.
            if (wechatAuthState == null || action == null || action != wechatAuthAction) {
                Timber.tag(TAG).w("auth response does not match a pending auth request")
                return@launch
            }
            wechatAuthState = null
            wechatAuthAction = null
            when (action) {
                WECHAT_AUTH_ACTION_LOGIN -> login(code)
                WECHAT_AUTH_ACTION_DELETE_ACCOUNT -> deleteAccount(code)
            }
        }


    /**
     * The callback runs only after repository logout succeeds, and it runs on an IO thread. UI
     * work in it must switch to the main thread itself. Exceptions from the callback are printed
     * and not rethrown.
     */
    fun wechatLogout(logoutSuccess: (() -> Unit)? = null) =
        viewModelScope.launch(Dispatchers.IO) {
            try {
                wechatRepository.logout()
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }
            try {
                logoutSuccess?.invoke()
            }catch (e: Exception) {
                e.printStackTrace()
            }

        }


    /**
     * This only starts the purchase. Failures post Failed through the handler, and the trade
     * result is confirmed later through resolveWechatPayResponse and checkWechatPayResult.
     */
    fun wechatPay(product: Product) =
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, t ->
            Timber.d( "msg: ${t.message}")
            if (t is RefreshTokenInvalid) {
                wechatLogout()
            }
            viewModelScope.launch(Dispatchers.IO){
                wechatPayFailed(getWechatOutTradeNo())
            }
        }) {
            wechatRepository.purchase(product)
        }



}
