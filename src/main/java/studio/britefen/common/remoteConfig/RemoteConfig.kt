package studio.britefen.common.remoteConfig

import com.britefen.user.data.model.Product
import com.britefen.user.data.model.SubscriptionConfig
import com.britefen.user.data.model.SubscriptionScreen

/**
 * Getters return the current values; fetchConfig's callback fires only after a successful fetch.
 */
interface RemoteConfig {
    /**
     * 远程获取配置
     *
     * @param callback 成功获取后回调
     */
    fun fetchConfig(callback: () -> Unit)

    /**
     * 获取基础地址
     */
    fun getBaseUrl(): String

    /**
     * 获取产品列表
     *
     * @return 产品列表
     */
    fun getProductList(): List<Product>

    /**
     * 获取订阅配置
     *
     * @return 订阅配置
     */
    fun getSubscriptionConfig(): SubscriptionConfig

    /**
     * 获取订阅页面类型
     *
     * @return 订阅页面类型
     */
    fun getSubscriptionScreen(): SubscriptionScreen

    /**
     * 获取评价配置
     *
     * @return 评价配置
     */
    fun getRateConfig(): RateConfig
}
