/*
 * Defines an analytics contract for purchase, VIP-entry and plain named events, plus a do-nothing
 * method.
 */
package studio.britefen.common.remoteConfig

import com.britefen.user.data.model.Product

interface Analyse {

    fun sendPurchaseCompleteEvent(product: Product, payType: String)

    fun sendEnterVipEvent(motivation: String, isPurchase: Boolean)

    fun sendSimpleEvent(eventName: String)

    fun noOp()

}
