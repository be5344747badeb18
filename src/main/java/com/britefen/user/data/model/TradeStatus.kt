package com.britefen.user.data.model

/**
 * 结果支付状态
 */
enum class TradeStatus(val des: String) {
    /**
     * Each des is the exact upper-case status string this entry stands for.
     */
    WaitBuyerPay("WAIT_BUYER_PAY"), // 等待买家付款
    Closed("TRADE_CLOSED"), // 交易关闭
    Success("TRADE_SUCCESS"), // 交易支付成功
    Finished("TRADE_FINISHED") // 交易结束
}
