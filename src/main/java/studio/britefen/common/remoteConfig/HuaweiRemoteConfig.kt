/*
 * Reads app settings from Huawei AppGallery Connect remote config and turns its JSON string values
 * into typed models with Gson. The config instance is created lazily on first use and starts with
 * the defaults from the remote_config XML, so every getter works before any fetch. fetchConfig
 * pulls new values, activates them and only then runs the callback.
 */
package studio.britefen.common.remoteConfig

import com.britefen.user.data.model.Product
import com.britefen.user.data.model.SubscriptionConfig
import com.britefen.user.data.model.SubscriptionScreen
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.agconnect.remoteconfig.AGConnectConfig
import logging.AppLog
import studio.britefen.audioedit.R

class HuaweiRemoteConfig(private val gson: Gson) : RemoteConfig {

    private val config: AGConnectConfig by lazy {
        AGConnectConfig.getInstance().apply {
            applyDefault(R.xml.remote_config)
        }
    }

    override fun fetchConfig(callback: () -> Unit) {
        config.apply {
            setDeveloperMode(false)
            // 3600 is the fetch interval in seconds.
            fetch(3600).apply {
                addOnSuccessListener {
                    // Resolves to AGConnectConfig's own apply, not Kotlin's scope function, and
                    // activates the fetched values before the callback runs.
                    config.apply(it)
                    callback()
                }
                // On failure the callback is never called, and the values already in use stay in
                // place.
                addOnFailureListener { it.printStackTrace() }
            }
        }
    }

    override fun getBaseUrl(): String {
        return config.getValueAsString("requestBaseUrl")
    }

    override fun getProductList(): List<Product> {
        // The TypeToken subclass keeps the ArrayList<Product> element type at runtime, so Gson
        // builds Product objects.
        val type = ProductListTypeToken().type
        return gson.fromJson(config.getValueAsString("productList"), type)
    }

    override fun getSubscriptionConfig(): SubscriptionConfig {
        return gson.fromJson<SubscriptionConfig>(
            config.getValueAsString("subscriptionConfig"),
            SubscriptionConfig::class.java
        ).also {
            AppLog.tag("HuaweiRemoteConfig")
            AppLog.d("source: ${config.getSource("subscriptionConfig")}, SubscriptionConfig: ${gson.toJson(it)}")
        }
    }

    override fun getSubscriptionScreen(): SubscriptionScreen {
        // Fields the config leaves out keep SubscriptionScreen's defaults.
        return gson.fromJson(config.getValueAsString("subscriptionScreen"), SubscriptionScreen::class.java)
    }

    override fun getRateConfig(): RateConfig {
        return gson.fromJson(
            config.getValueAsString("rateConfig"),
            RateConfig::class.java
        )
    }

    class ProductListTypeToken : TypeToken<ArrayList<Product>>() {}
}
