/*
 * Lets code that Hilt does not inject reach BuyConfig and IWXAPI from the singleton component,
 * given any Context.
 */
package com.britefen.user.di

import android.content.Context
import com.britefen.user.data.model.BuyConfig
import com.tencent.mm.opensdk.openapi.IWXAPI
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface InitializerEntryPoint {
    fun injectBuyConfig(): BuyConfig

    fun injectWechatAPI(): IWXAPI

    companion object {
        fun resolve(context: Context): InitializerEntryPoint {
            // Throws IllegalStateException when the context has no application context, because
            // entry points are read from the application.
            val appContext = context.applicationContext ?: throw IllegalStateException()
            return EntryPointAccessors.fromApplication(appContext, InitializerEntryPoint::class.java)
        }
    }
}
