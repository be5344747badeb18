/*
 * Runs Alipay purchases and Alipay login for a user whose account token is kept in UserPreference.
 * pay records the product and creates a server order, keeping its trade number in memory and in
 * UnFinishedOrderPreference. It then hands the order string to the Alipay SDK and, if the SDK
 * reports success, polls the server for the trade status. Each outcome is saved as a
 * PayResultEvent, and a confirmed trade also emits a CompletePurchase event. login and logout set
 * and clear the in-memory token model that getToken reads.
 */
package com.britefen.user.data.repository

import android.content.Context
import android.content.pm.PackageManager
import app.pay.PayEventBus
import app.util.AppUtilsKt.getAppVersionName
import com.alipay.sdk.app.PayTask
import com.britefen.user.data.UserEventRepository
import com.britefen.user.data.api.alipay.AlipayService
import com.britefen.user.data.model.AlipayOrderInfoResponse
import com.britefen.user.data.model.AlipayPayResponseWrapper
import com.britefen.user.data.model.AlipayPayResult
import com.britefen.user.data.model.AlipayTokenModel
import com.britefen.user.data.model.PayEvent
import com.britefen.user.data.model.PayMethod
import com.britefen.user.data.model.PayResultEvent
import com.britefen.user.data.model.Product
import com.britefen.user.data.model.TradeStatus
import com.britefen.user.data.model.getDataIfNotNull
import com.britefen.user.data.prefs.UnFinishedOrderPreference
import com.britefen.user.data.prefs.UserPreference
import com.google.gson.Gson
import dagger.Lazy
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.isActive
import logging.AppLog

internal class AlipayRepositoryImpl(
    private val context: Context,
    private val alipayService: Lazy<AlipayService>,
    private val userPreference: UserPreference,
    private val userEventRepository: UserEventRepository,
    private val wechatRepository: WechatRepository,
    private val unFinishedOrderPreference: UnFinishedOrderPreference,
    private val payEventRepository: PayEventBus,
) : AlipayRepository {

    /**
     * Set only by pay. sendBuyEvent emits a purchase event only while this is non-null, so a
     * status check that runs before any pay call emits nothing.
     */
    private var product: Product? = null
    private val gson by lazy { Gson() }

    private suspend fun sendBuyEvent() {
        AppLog.tree.debug("sendBuyEvent, $product")
        product?.let {
            payEventRepository.payEvents.emit(PayEvent.CompletePurchase(it, PayMethod.Alipay))
        }
    }

    /**
     * Holds the last created order so that clearOrderInfoCache can delete it on the server when it
     * is called without an explicit trade number.
     */
    private var orderInfoResponse: AlipayOrderInfoResponse? = null
    private val tag = AlipayRepositoryImpl::class.java.simpleName

    override suspend fun authInfo(): String =
        alipayService.get().getAuthInfo(getUserToken()).getDataIfNotNull()

    private fun getUserToken(): String = userPreference.requireToken()

    override suspend fun pay(task: PayTask, product: Product): Boolean {
        this.product = product
        return payWithParams(
            task,
            product.title,
            product.priceWithCoupon,
            product.scope,
            product.timeType.des
        )
    }

    private suspend fun payWithParams(
        task: PayTask,
        title: String,
        priceWithCoupon: Double,
        scope: String,
        timeType: String
    ): Boolean {
        val alipayOrderInfoResponse = orderInfo(
            title = title,
            price = priceWithCoupon,
            scope = scope,
            timeType = timeType
        )
        orderInfoResponse = alipayOrderInfoResponse
        // The trade number is persisted before the SDK call, so it is still on record if the app
        // stops while the Alipay screen is showing.
        unFinishedOrderPreference.saveAlipayOutTradeNo(alipayOrderInfoResponse.outTradeNo)

        // The second argument asks the SDK to show its loading UI; the result map is wrapped so
        // that its success flag and raw JSON result can be read.
        val rawPayResult = task.payV2(alipayOrderInfoResponse.orderInfo, true).let {
            AlipayPayResult.create(it)
        }
        val payResult = (gson.fromJson(rawPayResult.result, AlipayPayResponseWrapper::class.java))
        AppLog.tree.tag(tag).info("alipayPayResult1 is $payResult ")

        return if (rawPayResult.isSuccess) {
            AppLog.tree.tag(tag).info("用户支付操作完成,  去服务器查询支付结果")
            val outTradeNo = payResult.response.out_trade_no
            // The poll uses 10 attempts spaced 1000 ms apart, so an order that stays pending is
            // waited on for roughly ten seconds before it is reported as uncertain.
            if (getTradeStatus(outTradeNo, 10)) {
                AppLog.tree.tag(tag).info("交易成功完成")
                wechatRepository.fetchUser()
                clearOrderInfoCache()
                userEventRepository.savePayResultEvent(PayResultEvent.Success)
                return true
            } else {
                // 交易失败,或者是没有查询到交易状态
                AppLog.tree.tag(tag).warn("交易失败,或者是没有查询到交易状态")

                // The order cache is kept here, and the trade number travels with the event, so
                // the outcome can be checked again later.
                userEventRepository.savePayResultEvent(
                    PayResultEvent.Uncertainty.Alipay(
                        alipayOrderInfoResponse.outTradeNo
                    )
                )

                return false
            }
        } else {
            clearOrderInfoCache()
            userEventRepository.savePayResultEvent(PayResultEvent.Failed)
            AppLog.tree.tag(tag).debug("pay failed , $rawPayResult")
            return false
        }
    }

    override suspend fun clearOrderInfoCache(outTradeNo: String?) {
        // The persisted trade number is blanked first, so this happens even when there is no order
        // number to delete on the server.
        unFinishedOrderPreference.saveAlipayOutTradeNo("")

        // An explicit argument takes precedence over the cached order; with neither, the method
        // returns without a network call and leaves the in-memory cache untouched.
        val orderNum = outTradeNo ?: orderInfoResponse?.outTradeNo ?: return
        alipayService.get().deleteOrderInfo(getUserToken(), orderNum)
        orderInfoResponse = null
    }

    override fun getPayResponse(): AlipayOrderInfoResponse? = orderInfoResponse

    private var tokenModel: AlipayTokenModel? = null

    override fun getToken(): String? = tokenModel?.accessToken

    /**
     * With a tryTimes of 0, it returns false without sending any request. The method stops early
     * on Success or Finished, which give true, or on Closed, which gives false. Any other status,
     * including null, counts as one attempt and waits a second. Cancelling the coroutine ends the
     * loop through isActive or delay.
     */
    override suspend fun getTradeStatus(outTradeNo: String, tryTimes: Int): Boolean {
        return coroutineScope {
            var count = 0
            AppLog.tree.debug("getTradeStatus outTradeNo: $outTradeNo, tryTimes: $tryTimes")
            while (isActive && count < tryTimes) {

                alipayService.get().getTradeStatus(getUserToken(), outTradeNo).let {
                    when (it.data) {
                        TradeStatus.Success.des,
                        TradeStatus.Finished.des -> {
                            AppLog.tree.debug("交易成功")
                            sendBuyEvent()
                            return@coroutineScope true
                        }

                        TradeStatus.Closed.des -> {
                            AppLog.tree.debug("交易关闭")
                            return@coroutineScope false
                        }

                        else -> {
                            count += 1
                            println("开始第 $count 次轮训")
                            delay(1000)
                        }
                    }
                }
            }
            return@coroutineScope false
        }
    }

    /**
     * The returned token model is cached, so getToken yields its access token until logout clears
     * it.
     */
    override suspend fun login(authCode: String): AlipayTokenModel {
        return alipayService.get().login(authCode).getDataIfNotNull().also {
            tokenModel = it
        }
    }

    override suspend fun logout() {
        tokenModel = null
    }

    override suspend fun orderInfo(
        title: String,
        price: Double,
        scope: String,
        timeType: String
    ): AlipayOrderInfoResponse {
        // The channel is read from manifest meta-data. It is blank when the key is absent, when
        // the value is not a String, or when the package lookup fails.
        val channel = try {
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            ).metaData?.get("install_channel") as? String ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }

        val timeStamp = userPreference.observeTimestamp().firstOrNull() ?: 0
        val userId = userPreference.observeUserId().firstOrNull() ?: 0

        // Whole days since the stored timestamp, with integer division rounding down; for example,
        // 259,200,000 ms elapsed divided by 86,400,000 gives 3. A missing timestamp yields 0.
        val totalDay = if (timeStamp != 0L)
            (System.currentTimeMillis() - timeStamp) / (1000 * 60 * 60 * 24)
        else 0L

        val versionCode = getAppVersionName(context) ?: ""

        // The user id value is sent as timesOfUsed, and the version name is sent as appVersion.
        return alipayService.get()
            .createOrderInfo(
                platformUserId = getUserToken(),
                subject = title,
                totalFee = price,
                scope = scope,
                timeType = timeType,
                installChannel = channel,
                timesOfUsed = userId,
                daysOfUsed = totalDay,
                appVersion = versionCode
            )
            .getDataIfNotNull()
    }
}
