package com.britefen.user.data.model

/**
 * How a purchase is paid.
 */
enum class PayMethod {
    Wechat,
    Alipay
}
