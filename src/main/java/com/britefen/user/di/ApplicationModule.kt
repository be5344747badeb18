/*
 * Supplies the WeChat OpenSDK IWXAPI object to the singleton component, created from the
 * application context and registered under the app ID taken from BuyConfig.
 */
package com.britefen.user.di

import android.content.Context
import androidx.annotation.Keep
import com.britefen.user.data.model.BuyConfig
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Keep
@Module
@InstallIn(SingletonComponent::class)
internal class ApplicationModule {

    /**
     * Unscoped, so each injection creates a new IWXAPI instance.
     */
    @Provides
    fun provideWechatAPI(@ApplicationContext appContext: Context, buyConfig: BuyConfig): IWXAPI {
        return WXAPIFactory.createWXAPI(appContext, buyConfig.wechatAppId)
    }

}
