/*
 * Keeps one pending trade number per payment channel in a DataStore record, and orders streams
 * that record. Each save leaves at most one channel's number set.
 */
package com.britefen.user.data.prefs

import android.content.Context
import app.datastore.unfinishedOrderDataStore
import com.britefen.user.datastore.UnFinishedOrder
import kotlinx.coroutines.flow.Flow

class UnFinishedOrderPreferenceImpl(private val context: Context) : UnFinishedOrderPreference {

    override val orders: Flow<UnFinishedOrder> = context.unfinishedOrderDataStore.data

    override suspend fun saveWechatOutTradeNo(outTradeNo: String) {
        // Blanking the Alipay field keeps only the newest order. For example,
        // saveAlipayOutTradeNo("A1") followed by this with "W1" leaves W1 and an empty Alipay
        // number.
        context.unfinishedOrderDataStore.updateData { order ->
            order.toBuilder()
                .setWechatOutTradeNo(outTradeNo)
                .setAlipayOutTradeNo("")
                .build()
        }
    }

    /**
     * Mirror of the WeChat save, with the roles of the two fields swapped.
     */
    override suspend fun saveAlipayOutTradeNo(outTradeNo: String) {
        context.unfinishedOrderDataStore.updateData { order ->
            order.toBuilder()
                .setWechatOutTradeNo("")
                .setAlipayOutTradeNo(outTradeNo)
                .build()
        }
    }
}
