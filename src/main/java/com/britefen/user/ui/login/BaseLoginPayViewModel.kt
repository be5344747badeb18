/*
 * Base ViewModel that runs WeChat login and logout, WeChat Pay and Alipay purchases, and user-info
 * refreshes, and turns preference flows into LiveData for the UI. Each action starts a coroutine
 * in viewModelScope on Dispatchers.IO and hands the work to WechatRepository, AlipayRepository or
 * UserPreference. Results reach the UI through UserEventRepository. A login error becomes
 * LoginEvent.LoginFailed, and a payment error clears the cached order before PayResultEvent.Failed
 * is saved. The synchronous getters read current LiveData values, so they show data only after
 * those LiveData have been observed at least once.
 */
package com.britefen.user.ui.login

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.PayTask
import com.britefen.user.data.UserEventRepository
import com.britefen.user.data.model.LoginEvent
import com.britefen.user.data.model.PayResultEvent
import com.britefen.user.data.model.Product
import com.britefen.user.data.prefs.UnFinishedOrderPreference
import com.britefen.user.data.prefs.UserPreference
import com.britefen.user.data.repository.AlipayRepository
import com.britefen.user.data.repository.WechatRepository
import com.britefen.user.datastore.UnFinishedOrder
import com.britefen.user.datastore.User
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.AppLog
import app.util.hasValidId
import app.util.isNotExpired

@Keep
abstract class BaseLoginPayViewModel(
    internal val alipayRepository: AlipayRepository,
    internal val userPreference: UserPreference,
    internal val wechatRepository: WechatRepository,
    internal val userEventRepository: UserEventRepository,
    private val unFinishedOrderPreference: UnFinishedOrderPreference,
    private val api: IWXAPI
) : ViewModel() {

    /**
     * asLiveData collects the flow only while the LiveData has an active observer, so value stays
     * null until then.
     */
    val tokenLiveData = userPreference.getTokenFlow().asLiveData()
    val userLiveData = userPreference.observeUser().asLiveData()
    val unFinishedOrderLiveData = unFinishedOrderPreference.orders.asLiveData()

    /**
     * flatMapLatest drops the token collection for the previous user whenever a new user is
     * emitted, so each pair combines the newest user with that user's latest token.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val userAndTokenLiveData: LiveData<Pair<User, String?>> =
        userPreference.observeUser()
            .flatMapLatest { user -> userPreference.getTokenFlow().map { token -> user to token } }
            .asLiveData()

    /**
     * These are the repository's own LiveData objects, not copies, so every ViewModel built on the
     * same repository sees the same events.
     */
    val loginResultEvent: LiveData<LoginEvent> = userEventRepository.loginEvents
    val payResultEvent: LiveData<PayResultEvent> = userEventRepository.payResultEvents

    val isVipLiveData = userLiveData.map {
        it.isNotExpired()
    }

    /**
     * Shared by login and updateUserInfo, so any uncaught error in those coroutines is turned into
     * a LoginFailed event.
     */
    private val loginExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        loginFailed(throwable.message)
    }

    val userNickName: String?
        get() = userLiveData.value?.nickName


    /**
     * Prefers the repository value and then the unfinished order's trade number, and yields an
     * empty string when neither exists.
     */
    val wechatOutTradeNo: String
        get() = wechatRepository.getToken() ?: unFinishedOrderLiveData.value?.wechatOutTradeNo ?: ""


    /**
     * Gives false while userLiveData has no value yet, for example before anything observes it.
     */
    val isLogin: Boolean get() = userLiveData.value?.hasValidId() ?: false

    val isVip: Boolean get() = userLiveData.value?.isNotExpired() ?: false

    /**
     * Errors from loginWithAuthCode go to loginExceptionHandler rather than crashing the app.
     */
    fun login(token: String?) =
        viewModelScope.launch(Dispatchers.IO + loginExceptionHandler) {
            loginWithAuthCode(token)
        }


    /**
     * The request is only dispatched to the WeChat app. No result comes back through this method.
     */
    fun wechatLogin() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        api.sendReq(req)
    }

    /**
     * 已处理异常
     */
    fun wechatLogout(onLogout: (() -> Unit)? = null) =
        viewModelScope.launch(Dispatchers.IO) {
            // If logout throws, the coroutine returns early, so onLogout is never invoked.
            try {
                wechatRepository.logout()
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }
            try {
                // The callback runs on Dispatchers.IO, so UI work inside it must switch threads
                // itself.
                onLogout?.invoke()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    /**
     * 微信请求预支付订单并发起支付
     * @param product Product
     * @return Job
     */

    fun wechatPay(product: Product) =
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            // The handler cannot suspend, so it starts a new coroutine for wechatPayFailed. The
            // trade number is read again at the time of failure.
            viewModelScope.launch(Dispatchers.IO) { wechatPayFailed(wechatOutTradeNo) }
        }) {
            wechatRepository.purchase(product)
        }


    /**
     * 已处理异常
     * @param payResp PayResp
     * @return Job
     */
    fun resolveWechatPayResponse(payResp: PayResp) =
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            viewModelScope.launch(Dispatchers.IO) { wechatPayFailed(wechatOutTradeNo) }
        }) {
            resolveWechatPayResult(payResp)
        }


    /**
     * 已处理异常
     * 查询微信支付订单结果
     * @param outTradeNo String
     * @return Job
     */
    fun checkWechatPayResult(outTradeNo: String = wechatOutTradeNo) =
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            // This clears the order given by wechatOutTradeNo at failure time, not the outTradeNo
            // argument passed in.
            viewModelScope.launch(Dispatchers.IO) { wechatPayFailed(wechatOutTradeNo) }
        }) {
            checkWechatPayResultStatus(outTradeNo)
        }

    /**
     * 清除微信支付的缓存订单后通知支付失败
     */
    internal suspend fun wechatPayFailed(outTradeNo: String) {
        // The cached order is cleared before the Failed event is saved, so observers never see a
        // failure while the stale order is still cached.
        wechatRepository.clearTradeStatus(outTradeNo)
        userEventRepository.savePayResultEvent(PayResultEvent.Failed)
    }


    /**
     * 清除微信支付缓存信息
     * @param outTradeNo String
     * @return Job
     */
    fun clearWechatTradeCacheInfo(outTradeNo: String) =
        //清除缓存订单
        viewModelScope.launch(Dispatchers.IO) {
            wechatRepository.clearTradeStatus(outTradeNo)
        }

    /**
     * 已处理异常
     * 查询支付宝支付订单结果
     * @param outTradeNo String
     * @return Job
     */
    fun checkAlipayResult(outTradeNo: String?) =
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            viewModelScope.launch(Dispatchers.IO) { alipayPayFailed() }
        }) {
            checkAlipayResultStatus(outTradeNo)
        }

    /**
     * 已处理异常
     * 支付宝调用支付接口
     * @param payTask PayTask
     * @param product Product
     * @return Job
     */
    fun alipay(payTask: PayTask, product: Product) =
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            viewModelScope.launch(Dispatchers.IO) { alipayPayFailed() }
        }) {
            alipayRepository.pay(payTask, product)
        }


    /**
     * 清除支付宝缓存的支付订单状态
     * @param outTradeNo
     */
    fun clearAlipayPayCacheInfo(outTradeNo: String) = viewModelScope.launch(Dispatchers.IO) {
        alipayRepository.clearOrderInfoCache(outTradeNo)
    }

    /**
     * A null message becomes empty text, so LoginFailed always carries a non-null string.
     */
    internal fun loginFailed(message: String?) = viewModelScope.launch(Dispatchers.IO) {
        userEventRepository.saveLoginEvent(LoginEvent.LoginFailed(message.orEmpty()))
    }

    /**
     * 只清除支付宝支付缓存的订单
     */
    internal suspend fun alipayPayFailed() {
        // Unlike clearAlipayPayCacheInfo, this calls clearOrderInfoCache with no trade number.
        alipayRepository.clearOrderInfoCache()
        userEventRepository.savePayResultEvent(PayResultEvent.Failed)
    }

    /**
     * 上次更新与现在不在同一天时，从服务器刷新用户信息
     */
    fun updateUserInfoOnceADay() = viewModelScope.launch(Dispatchers.IO) {
        // The value from getUserId is treated here as epoch milliseconds.
        val lastUpdateTime = userPreference.getUserId()
        val nowTime = System.currentTimeMillis()
        val defaultTimeZone = TimeZone.getDefault()
        val dayMillis = 86400000L
        // Example with offset +8h (28,800,000): the instant 57,600,000 gives
        // (57,600,000+28,800,000)/86,400,000 = day 1, whereas plain UTC would give day 0. Two
        // instants count as the same day only if they are less than 24h apart and share that local
        // day index.
        val diff = lastUpdateTime - nowTime
        // 相差不足一天且按本地时区为同一日期才算同一天
        val isSameDay = diff < dayMillis && diff > -dayMillis &&
                (lastUpdateTime + defaultTimeZone.getOffset(lastUpdateTime)) / dayMillis ==
                (nowTime + defaultTimeZone.getOffset(nowTime)) / dayMillis
        if (!isSameDay) {
            AppLog.e("not same day ,update user info")
            // updateUserInfo starts its own coroutine with its own error handler, so failures
            // there do not reach this coroutine.
            updateUserInfo()
        } else {
            AppLog.d("is same day, do not update user info")
        }
    }

    /**
     * 已处理异常
     */
    fun updateUserInfo() =
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            loginFailed(throwable.message)
        }) {
            // The call passes true, while getUserInfo uses the default argument.
            wechatRepository.fetchUser(true)
        }

    internal suspend fun getUserInfo() {
        // expirationTime is read as epoch milliseconds and formatted in the FULL date style of the
        // default locale only for the log.
        wechatRepository.fetchUser().apply {
            AppLog.e(
                "购买成功, 获取新的用户信息: $nickName, scope: $scope, expiredTime: ${
                    SimpleDateFormat.getDateInstance(
                        DateFormat.FULL
                    ).format(
                        Date(expirationTime)
                    )
                }"
            )
        }
    }


    companion object {
        private const val TAG = "BaseLoginPayViewModel"
    }
}
