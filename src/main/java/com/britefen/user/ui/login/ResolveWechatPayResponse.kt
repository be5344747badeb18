/*
 * Turns a WeChat pay callback into a pay result. A non-OK code calls wechatPayFailed; otherwise a
 * trade-status lookup decides between an uncertain event and a success event.
 */
package com.britefen.user.ui.login

import com.britefen.user.data.model.PayResultEvent
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp

internal suspend fun BaseLoginPayViewModel.resolveWechatPayResult(resp: PayResp) {
    if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
        wechatPayFailed(wechatOutTradeNo)
    } else {
        val tradeSuccess = wechatRepository.getTradeStatus(wechatOutTradeNo, 10)
        if (!tradeSuccess) {
            userEventRepository.savePayResultEvent(
                PayResultEvent.Uncertainty.WeChat(wechatOutTradeNo)
            )
        } else {
            // User info is refreshed and the stored trade status cleared before Success is saved.
            getUserInfo()
            wechatRepository.clearTradeStatus(wechatOutTradeNo)
            userEventRepository.savePayResultEvent(PayResultEvent.Success)
        }
    }
}
