/*
 * Reports analytics events through an HMS HiAnalytics instance that is given its upload policies
 * once, at construction. Events are sent as an event name plus a Bundle of parameters built by a
 * receiver lambda. The purchase event turns Product fields into dollar-prefixed keys.
 */
package studio.britefen.common.remoteConfig

import android.content.Context
import android.os.Bundle
import com.britefen.user.data.model.Currency
import com.britefen.user.data.model.Product
import com.huawei.hms.analytics.HiAnalytics
import com.huawei.hms.analytics.HiAnalyticsInstance
import com.huawei.hms.analytics.type.ReportPolicy

class HuaweiAnalyse(context: Context) : Analyse {
    /**
     * Events upload when the app moves to the background or on a scheduled-time policy with a
     * threshold of 1800; both go into one set applied together.
     */
    val hiAnalytics: HiAnalyticsInstance = HiAnalytics.getInstance(context).apply {
        val policySet: MutableSet<ReportPolicy> = HashSet()
        val onMoveBackgroundPolicy = ReportPolicy.ON_MOVE_BACKGROUND_POLICY
        val timePolicy = ReportPolicy.ON_SCHEDULED_TIME_POLICY
        timePolicy.threshold = 1800L
        policySet.add(timePolicy)
        policySet.add(onMoveBackgroundPolicy)
        setReportPolicies(policySet)
    }

    /**
     * A fresh Bundle per call keeps parameters from leaking between events.
     */
    fun sendEvent(eventName: String, block: Bundle.() -> Unit) {
        Bundle().apply(block).let { bundle ->
            hiAnalytics.onEvent(eventName, bundle)
        }
    }

    override fun sendPurchaseCompleteEvent(product: Product, payType: String) {
        sendEvent("\$CompletePurchase") {
            putString(
                "\$ProductId",
                "com.example.audioedit_" + product.title + "_" + product.scope + "_" + product.timeType
            )
            putString("\$ProductName", "音频剪辑-VIP-" + product.title)
            putLong("\$Quantity", 1)
            putString(
                "\$CurrName", when (product.currency) {
                    Currency.RMB -> "CNY"
                    Currency.Dollar -> "USD"
                }
            )
            putDouble("\$Revenue", product.priceWithCoupon)
            // Joins the coupon price, currency description and description with underscores, or
            // sends an empty string without a coupon; a null Currency.get lookup appears as
            // "null".
            putString("\$Voucher", product.coupon?.run {
                price.toString() + '_' + Currency.get(currency)?.des + '_' + description
            } ?: "")
            putString("\$PayType", payType)
            putString("\$Category", product.timeType.name.toString())
        }
    }

    override fun sendEnterVipEvent(motivation: String, isPurchase: Boolean) {
        sendEvent("EnterVipFragment") {
            putString("motivation", motivation)
            // Sent as the text "true" or "false", not as a boolean.
            putString("isPurchase", isPurchase.toString())
        }
    }

    override fun noOp() {

    }

    override fun sendSimpleEvent(eventName: String) {
        hiAnalytics.onEvent(eventName, Bundle())
    }
}
