/*
 * Runs once at app startup through AndroidX App Startup; create hands the WeChat registration to a
 * one-thread executor, so the caller does not wait on dependency lookup or registration.
 */
package com.britefen.user.startup

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.annotation.Keep
import androidx.startup.Initializer
import com.britefen.user.di.InitializerEntryPoint
import java.util.concurrent.Executors

@Keep
@Suppress("unused")
@SuppressLint("RestrictedApi")
class WechatInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // Registers the app with WeChat off the main thread and re-registers on refresh broadcasts.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            val entryPoint = InitializerEntryPoint.resolve(context)
            val wechatApi = entryPoint.injectWechatAPI()
            val buyConfig = entryPoint.injectBuyConfig()
            wechatApi.registerApp(buyConfig.wechatAppId)
            // The receiver captures the same API instance and config, so each refresh reuses the
            // id read here; it is registered on the context passed to create.
            context.registerReceiver(
                object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        wechatApi.registerApp(buyConfig.wechatAppId)
                    }
                },
                IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
            )
        }
        // Shutdown still lets the queued task run to completion, then lets the thread end.
        executor.shutdown()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // An empty list means no other initializer has to run first.
        return mutableListOf()
    }
}
