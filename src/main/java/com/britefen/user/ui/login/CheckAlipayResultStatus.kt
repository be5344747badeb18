/*
 * Resolves an Alipay trade number into a final result. A null number counts as failure; otherwise
 * getTradeStatus(tradeNo, 3) decides. An empty string is not treated as missing and still goes to
 * the status query.
 */
package com.britefen.user.ui.login

import com.britefen.user.data.model.PayResultEvent

// 查询结果状态
internal suspend fun BaseLoginPayViewModel.checkAlipayResultStatus(tradeNo: String?) {
    /**
     * 检查交易状态
     */
    if (tradeNo == null) {
        // 无 alipayTradeNo，视为支付失败
        alipayPayFailed()
    } else {
        // 检查交易状态
        when (alipayRepository.getTradeStatus(tradeNo, 3)) {
            // The cached order info is cleared last, after the user info refresh and the saved
            // Success event.
            true -> { // 支付成功
                // 更新用户信息
                getUserInfo()

                // 支付事件：支付成功
                userEventRepository.savePayResultEvent(
                    PayResultEvent.Success
                )

                // 清除支付宝交易信息缓存
                alipayRepository.clearOrderInfoCache()
            }
            // A failed trade keeps the cached order info, because only the success branch clears
            // it.
            false -> { // 支付失败
                alipayPayFailed()
            }
        }
    }
}
