/*
 * Runs the WeChat-backed payment flow. It creates an order on the server, records the returned
 * trade number in memory and in the unfinished-order preference, then passes a pay request to the
 * WeChat SDK. getTradeStatus polls the server for a trade number and, on success, emits a purchase
 * event for the product remembered by purchase. The shared fields outTradeNo and product link
 * these calls, so no event is sent unless purchase ran first. User, login, logout, deletion and
 * activation calls go through the lazily obtained service, mostly with the stored user token.
 */
package com.britefen.user.data.repository

import android.content.Context
import android.content.pm.PackageManager
import app.pay.PayEventBus
import logging.AppLog
import app.util.AppUtilsKt.getAppVersionName
import com.britefen.user.data.UserEventRepository
import com.britefen.user.data.api.wechat.WechatService
import com.britefen.user.data.model.LoginEvent
import com.britefen.user.data.model.LoginResponse
import com.britefen.user.data.model.PayEvent
import com.britefen.user.data.model.PayMethod
import com.britefen.user.data.model.Product
import com.britefen.user.data.model.TradeStatus
import com.britefen.user.data.model.getDataIfNotNull
import com.britefen.user.data.prefs.UnFinishedOrderPreference
import com.britefen.user.data.prefs.UserPreference
import com.britefen.user.datastore.User
import com.tencent.mm.opensdk.openapi.IWXAPI
import dagger.Lazy
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlin.math.roundToInt

class WechatRepositoryImpl(
    private val context: Context,
    private val wechatService: Lazy<WechatService>,
    private val userPreference: UserPreference,
    private val unFinishedOrderPreference: UnFinishedOrderPreference,
    private val api: IWXAPI,
    private val payEventRepository: PayEventBus,
    private val userEventRepository: UserEventRepository,
) : WechatRepository {
    /**
     * Set only after pay creates an order, and returned by getToken. clearTradeStatus does not
     * reset it; it clears only the product and the persisted number.
     */
    private var outTradeNo: String? = null
    /**
     * Kept by purchase so that a later successful poll can emit the purchase event. It is null
     * after clearTradeStatus, and then sendBuyEvent emits nothing.
     */
    private var product: Product? = null

    private suspend fun sendBuyEvent() {
        product?.let {
            payEventRepository.payEvents.emit(
                PayEvent.CompletePurchase(
                    product = it,
                    payMethod = PayMethod.Wechat,
                )
            )
        }
    }

    /**
     * The fetched user is saved into the preference before it is returned. activate relies on this
     * to refresh the stored user after its call.
     */
    override suspend fun fetchUser(forceRefresh: Boolean): User {
        return wechatService.get().getUserDetail(getUserToken(), forceRefresh)
            .getDataIfNotNull().toUser().apply {
                userPreference.saveUser(this)
            }
    }


    override suspend fun clearTradeStatus(outTradeNo: String) {
        product = null
        // Writes an empty number to the unfinished-order preference, then deletes on the server
        // the order named by the argument. The in-memory outTradeNo is not used here.
        unFinishedOrderPreference.saveWechatOutTradeNo("")
        wechatService.get().deleteOrderInfo(
            platformUserId = getUserToken(),
            outTradeNo = outTradeNo
        )
    }

    override suspend fun purchase(product: Product) {
        this.product = product
        // The price goes to the server as an Int in hundredths, e.g. 12.5 becomes 1250, rounded
        // to the nearest hundredth by roundToInt.
        pay(
            title = product.title,
            price = product.priceWithCoupon.times(100).roundToInt(),
            scope = product.scope,
            timeType = product.timeType.des,
        )
    }

    override fun getToken(): String? {
        return outTradeNo
    }

    private fun getUserToken(): String {
        return userPreference.requireToken()
    }


    private suspend fun pay(title: String, price: Int, scope: String, timeType: String) {
        // 从 AndroidManifest 读取渠道
        val channel = try {
            // The channel falls back to an empty string if the package lookup fails, or if the
            // metadata key is missing or not a String.
            context.packageManager
                .getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
                .metaData
                ?.get("install_channel") as? String
                ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }

        // 计算激活天数
        val lastLoginTime = userPreference.observeTimestamp().first() ?: 0L
        // Integer division gives whole days since the stored timestamp, so 36 hours gives 1. A
        // missing timestamp gives 0.
        val activationDays =
            if (lastLoginTime == 0L) 0L else (System.currentTimeMillis() - lastLoginTime) / (24 * 60 * 60 * 1000)

        // 获取用户 ID
        val userId = userPreference.observeUserId().first() ?: 0L

        // App version name
        val appVersion = getAppVersionName(context) ?: ""

        val orderInfo = wechatService.get().createOrderInfo(
            platformUserId = getUserToken(),
            subject = title,
            totalFee = price,
            scope = scope,
            timeType = timeType,
            installChannel = channel,
            timesOfUsed = userId,
            daysOfUsed = activationDays,
            appVersion = appVersion,
        ).getDataIfNotNull()

        // The trade number is recorded in both places before sendReq runs, so a later poll or
        // cleanup can find it.
        outTradeNo = orderInfo.outTradeNo
        unFinishedOrderPreference.saveWechatOutTradeNo(orderInfo.outTradeNo)


        AppLog.debug("orderInfo is $orderInfo")
        val request = orderInfo.toPayRequest()

        val log = "pay result is \n appId: ${request.appId}, partnerId: ${request.partnerId}, " +
                "prepayId: ${request.prepayId}, nonStr: ${request.nonceStr}, " +
                "timestamp: ${request.timeStamp}, packageValue: ${request.packageValue}, sign: ${request.sign}"
        AppLog.debug(log)


        // The return value of sendReq is ignored. Within this class, completion is detected only
        // by getTradeStatus.
        api.sendReq(request)
    }

    /**
     * Polls up to maxRetries times, waiting one second after each miss. For example, maxRetries 3
     * makes at most 3 server calls and waits about 3 seconds before returning false. A value of
     * zero or less returns false with no call. Cancellation is checked at the start of each round.
     */
    override suspend fun getTradeStatus(outTradeNo: String, maxRetries: Int): Boolean {
        return coroutineScope {
            if (outTradeNo.isEmpty()) {
                return@coroutineScope false
            }

            for (i in 0 until maxRetries) {
                if (!isActive) return@coroutineScope false

                val tradeStatus =
                    wechatService.get().getTradeStatus(getUserToken(), outTradeNo).data

                // A null status does not match, so polling continues.
                if (TradeStatus.Success.des == tradeStatus) {
                    AppLog.info("交易成功")
                    sendBuyEvent()

                    return@coroutineScope true
                }
                AppLog.info("开始第 ${i + 1} 次轮训")
                delay(1000)
            }
            false
        }
    }

    override suspend fun login(code: String): LoginResponse {
        return wechatService.get().login(code).getDataIfNotNull()
    }

    override suspend fun logout() {
        AppLog.info("logout start")
        // The token is read before the local logout, because the server logout and the logout
        // event still need it afterwards.
        val token = getUserToken()
        userPreference.logout()
        wechatService.get().logout(token)
        userEventRepository.saveLoginEvent(LoginEvent.Logout(token))

        AppLog.info("logout finish")
    }

    override suspend fun deleteAccount(openId: String): Boolean {
        val deleted = wechatService.get().deleteAccount(openId).getDataIfNotNull()
        // Logs out locally only when the server reports the deletion. On false, the stored session
        // is kept.
        if (deleted) {
            userPreference.logout()
        }
        return deleted
    }

    override suspend fun activate(code: String) {
        wechatService.get().activate(getUserToken(), code).getDataIfNotNull()
        fetchUser()
    }

}
