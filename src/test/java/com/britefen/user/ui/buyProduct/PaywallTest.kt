/*
 * Drives the paywall under Robolectric on a 360 by 800 dp screen. The first test goes from the
 * home screen's VIP button to VIPSubscriptionActivity, then checks its product rows and price
 * text, the login sheet on buying while logged out, and the bargain dialog on back. The second
 * test stores a coupon that runs out while the paywall is open. DataStore and other work answer
 * from threads of their own, so awaitValue polls the main looper until the view shows what is
 * wanted, and every check goes through it.
 */
package com.britefen.user.ui.buyProduct

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.britefen.user.ui.buyProduct.bargin.BargainDialog
import com.britefen.user.ui.login.LoginDialogFragment
import com.britefen.user.data.prefs.CouponPreferenceImpl
import com.britefen.user.ui.widget.NewProductByTimeView
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import studio.britefen.audioedit.R
import studio.britefen.audioedit.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class PaywallTest {
    /** The home VIP button opens the paywall on the configured products; buying logged out opens the login sheet, back the bargain. */
    @Test
    fun vipButtonShowsTheProductsAndBuyingLoggedOutAsksToLogIn() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.vip_image_button)!!.performClick()
        // The click only records the started intent in Robolectric; the test builds the paywall
        // from that intent itself.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(VIPSubscriptionActivity::class.java.name, intent.component?.className)

        val paywall = Robolectric.buildActivity(VIPSubscriptionActivity::class.java, intent).setup().get()
        // single() also asserts that exactly one subscription fragment is hosted.
        val fragment = paywall.supportFragmentManager.fragments.filterIsInstance<NewVIPSubscriptionFragment>().single()
        val list = fragment.binding.productList
        // Rows are read from the list's current children. takeIf turns an empty result into null,
        // so awaitValue keeps waiting until the products have loaded.
        val titles = awaitValue {
            (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<NewProductByTimeView>()
                .map { it.findViewById<TextView>(R.id.title)!!.text.toString() }.takeIf { it.isNotEmpty() }
        }
        // The three product titles are expected in the configured order.
        assertEquals(listOf("永久会员", "年度会员", "月度会员"), titles)
        // The buy text shows 58, the same figure the coupon test expects while its coupon of 10 is
        // running.
        assertEquals("立即购买 58元", fragment.binding.priceDescription.text.toString())

        fragment.binding.buyButtonContainer.performClick()
        // The returned dialog is not used; the wait only needs the login sheet to appear among the
        // paywall fragment's children.
        awaitValue { fragment.childFragmentManager.fragments.filterIsInstance<LoginDialogFragment>().firstOrNull() }

        // Back does not leave the paywall here; the bargain dialog is expected to appear in the
        // fragment's child manager instead.
        paywall.onBackPressedDispatcher.onBackPressed()
        val bargain = awaitValue { fragment.childFragmentManager.fragments.filterIsInstance<BargainDialog>().firstOrNull() }
        // The title is read once the dialog's view exists, and empty text counts as not yet
        // loaded.
        assertEquals("送你10元优惠券", awaitValue { bargain.view?.findViewById<TextView>(R.id.title)?.text?.toString()?.takeIf { it.isNotEmpty() } })
    }

    /** The coupon's countdown runs out while the paywall is open: the coupon goes, the price is the full one. */
    @Test
    fun theCouponRunningOutLeavesTheFullPrice() {
        val coupons = CouponPreferenceImpl(RuntimeEnvironment.getApplication())
        // A coupon worth 10, running out 60 s from now, is stored before the paywall opens.
        runBlocking { coupons.update(System.currentTimeMillis() + 60_000, 10.0) }
        try {
            val paywall = Robolectric.buildActivity(VIPSubscriptionActivity::class.java).setup().get()
            val fragment = paywall.supportFragmentManager.fragments.filterIsInstance<NewVIPSubscriptionFragment>().single()
            // The wait ends only on the discounted text: 68 less the coupon's 10 gives 58.
            awaitValue { fragment.binding.priceDescription.text.toString().takeIf { it == "立即购买 58元" } }
            assertEquals(View.VISIBLE, fragment.binding.couponDescriptionContainer.visibility)

            // Moving the main looper's clock 61 s passes the coupon's 60 s end, so its countdown
            // fires without a real wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))

            // Any text other than 58 ends the wait, and the expected one is the full 68.
            assertEquals("立即购买 68元", awaitValue { fragment.binding.priceDescription.text.toString().takeIf { it != "立即购买 58元" } })
            assertEquals(View.GONE, fragment.binding.couponDescriptionContainer.visibility)
        } finally {
            // The data store outlives the test: a coupon not started yet, as on a first start.
            runBlocking { coupons.update(0, 0.0) }
        }
    }

    /** Runs the main looper until [read] gives a value; DataStore answers from its own thread. */
    private fun <T> awaitValue(read: () -> T?): T {
        // 500 tries with a 10 ms sleep between them come to about 5 s, the limit the error names.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // repeat and let are inline, so this return leaves awaitValue itself with the first
            // non-null value.
            read()?.let { return it }
            // The sleep gives DataStore's own thread time to post its result to the main looper.
            Thread.sleep(10)
        }
        throw AssertionError("nothing came within 5 s")
    }
}
