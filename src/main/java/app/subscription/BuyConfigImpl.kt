/*
 * Supplies purchase settings for the subscription flow: base URL, subscription config, products
 * and screen type come from RemoteConfig on each read, while the feature list and WeChat app id
 * are fixed in code.
 */
package app.subscription

import com.britefen.user.data.model.BuyConfig
import com.britefen.user.data.model.FeatureViewModel
import com.britefen.user.data.model.Product
import com.britefen.user.data.model.SubscriptionConfig
import com.britefen.user.data.model.SubscriptionScreen
import studio.britefen.audioedit.R
import studio.britefen.common.remoteConfig.RemoteConfig

class BuyConfigImpl(val remoteConfig: RemoteConfig) : BuyConfig {

    /**
     * Read from remote config on every access rather than stored.
     */
    override val baseUrl: String
        get() = remoteConfig.getBaseUrl()

    override suspend fun getSubscriptionConfig(): SubscriptionConfig {
        return remoteConfig.getSubscriptionConfig()
    }

    override suspend fun getProductList(): List<Product> {
        return remoteConfig.getProductList()
    }

    override val subscriptionScreenType: SubscriptionScreen
        get() {
            // Keeps every screen setting the remote config names except visibility, which is always false.
            return remoteConfig.getSubscriptionScreen().copy(isVisible = false)
        }

    /**
     * Each read builds a new list of three entries, each pairing an icon with a title and a
     * description string.
     */
    override val featureData: List<FeatureViewModel>
        get() = listOf(
            FeatureViewModel(R.drawable.ic_vip_clip, R.string.feature_title_1, R.string.feature_des_1),
            FeatureViewModel(R.drawable.ic_vip_no_ad, R.string.feature_title_2, R.string.feature_des_2),
            FeatureViewModel(R.drawable.ic_vip_output, R.string.feature_title_3, R.string.feature_des_3),
        )

    override val wechatAppId: String
        get() = "YOUR_WECHAT_APP_ID"
}
