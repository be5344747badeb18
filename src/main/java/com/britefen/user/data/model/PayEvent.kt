/*
 * Purchase event naming the chosen product and payment method, kept by @Keep.
 */
package com.britefen.user.data.model

import androidx.annotation.Keep

@Keep
sealed class PayEvent {
    @Keep
    data class CompletePurchase(val product: Product, val payMethod: PayMethod): PayEvent()
}
