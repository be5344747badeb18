/*
 * Contract for streaming the unfinished-order record and saving its WeChat or Alipay trade number.
 */
package com.britefen.user.data.prefs

import com.britefen.user.datastore.UnFinishedOrder
import kotlinx.coroutines.flow.Flow

interface UnFinishedOrderPreference {
    val orders: Flow<UnFinishedOrder>

    suspend fun saveWechatOutTradeNo(outTradeNo: String)
    suspend fun saveAlipayOutTradeNo(outTradeNo: String)
}
