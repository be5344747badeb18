/*
 * Holds a product's prices and optional coupon and builds display strings from them. Each amount's
 * text has its trailing zeros trimmed by trimUselessZeros, and a currency's des is then appended.
 */
package com.britefen.user.data.model

import com.britefen.user.datastore.Coupon
import com.britefen.user.di.JsonIgnore
import java.io.Serializable
import java.math.BigDecimal

data class Product(
    val title: String,
    val currency: Currency,
    val price: Double,
    val oldPrice: Double,
    val priceTip: String,
    val timeType: TimeType,
    val scope: String = "all_hair_style",
    @property:JsonIgnore
    val coupon: Coupon? = null,
) : Serializable {

    // 优惠券
    @property:JsonIgnore
    val priceWithCoupon: Double
        get() = BigDecimal.valueOf(price)
            .subtract(BigDecimal.valueOf(coupon?.price?.toDouble() ?: 0.0))
            .toDouble()

    // 优惠券描述
    val couponDes: String
        get() = coupon?.let {
            // Looks up the coupon's own currency, not the product's; a null lookup throws through
            // !!.
            Currency.get(it.currency)!!.run {
                it.price.toString().trimUselessZeros() + des
            }
        } ?: ""

    @property:JsonIgnore
    val oldPriceDes: String
        get() = oldPrice.toString().trimUselessZeros() + currency.des

    @property:JsonIgnore
    val priceDes: String
        get() = price.toString().trimUselessZeros() + currency.des

    @property:JsonIgnore
    val priceWithCouponDes: String
        get() = priceWithCoupon.toString().trimUselessZeros() + currency.des
}

/**
 * 去除字符串后面无用的0。
 *
 * 如3.0000 => 3
 * 3.10 => 3.1
 * 3.00012 => 3.00012
 */
fun String.trimUselessZeros(): String {
    val dotPos = indexOf('.')
    if (dotPos == -1) {
        return this
    }
    // Scans back from the end to the first non-zero digit after the dot, e.g. "3.10" keeps up to
    // index 2 and returns "3.1".
    for (i in lastIndex.downTo(dotPos + 1)) {
        if (this[i] != '0') {
            return this.subSequence(0, i + 1).toString()
        }
        println("index: $i, char: ${this[i]}")
    }
    // Every digit after the dot was zero, so "3.000" becomes "3" with the dot dropped.
    return this.substring(0, dotPos)
}
