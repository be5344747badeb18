/*
 * Gives the purchase screen its API base URL, WeChat app id, feature list and screen type.
 * Subscription config and products load through suspend calls, so they must be called from a
 * coroutine. The screen type defaults to a new SubscriptionScreen on each read unless an
 * implementation overrides it.
 */
package com.britefen.user.data.model

interface BuyConfig {

    /**
     * 用于获取数据的接口地址
     */
    val baseUrl: String

    /**
     * 微信支付必须字段
     */
    val wechatAppId: String

    /**
     * 功能列表
     */
    val featureData: List<FeatureViewModel>

    /**
     * 商品计划配置
     */
    suspend fun getSubscriptionConfig(): SubscriptionConfig

    /**
     * 订阅页面类型
     */
    val subscriptionScreenType: SubscriptionScreen
        get() = SubscriptionScreen()

    /**
     * 商品列表
     */
    suspend fun getProductList(): List<Product>
}
