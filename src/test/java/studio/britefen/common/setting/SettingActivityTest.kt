/*
 * Tests the settings screen's user row, its buy row and the login sheet the user row opens.
 * Robolectric builds SettingActivity, and user state is either written straight into the
 * preferences or produced by a WeChat auth response passed through WXEntryActivity to
 * BackendServer. Results arrive from other threads, so awaitValue idles the main looper and polls
 * until its lambda gives a non-null value. wechatAnswers plays WeChat's side of a sign-in.
 */
package studio.britefen.common.setting

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.britefen.user.data.prefs.ReviewPreference
import com.britefen.user.data.prefs.UserPreferenceImpl
import com.britefen.user.datastore.User
import com.britefen.user.ui.login.LoginDialogFragment
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import studio.britefen.audioedit.R
import studio.britefen.audioedit.wxapi.WXEntryActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class SettingActivityTest {
    /**
     * The Robolectric application, used as the context by every test and helper below.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun showsTheStoredUserAndHidesTheBuyRowInReview() {
        // The stored user has id 7 and an expiration 1 s in the past, so the screen should show
        // the not-VIP subtitle.
        runBlocking {
            UserPreferenceImpl(context).saveUser(
                User.newBuilder().setId(7).setNickName("Tester").setExpirationTime(System.currentTimeMillis() - 1000).build()
            )
        }
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val buy = context.getString(R.string.buy)

        // takeIf turns any title other than Tester into null, so awaitValue keeps polling until
        // the stored user is shown.
        awaitValue { activity.findViewById<TextView>(R.id.user_title)!!.text.takeIf { it == "Tester" } }
        assertEquals(context.getString(R.string.not_vip_user), activity.findViewById<TextView>(R.id.user_sub_title)!!.text)
        val rows = activity.findViewById<ViewGroup>(R.id.recycler_view)!!
        // The buy row must be listed before review mode, so its later absence shows that review
        // mode removed it.
        awaitValue { rowTitles(rows).takeIf { buy in it } }

        // Review mode: the stored review version is this install's version (one no other test stores: the data
        // stores outlive a test, and storing an unchanged value emits nothing).
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "3.0.0"
        runBlocking { ReviewPreference(context).saveReviewVersion("3.0.0") }
        // isNotEmpty keeps the check from passing on a list that has no rows at that moment.
        awaitValue { rowTitles(rows).takeIf { it.isNotEmpty() && buy !in it } }
    }

    /** The user row opens the login sheet; a cancelled WeChat authorisation fails, a granted one logs in, and the sheet opened again shows the user. */
    @Test
    fun theLoginSheetOpenedAgainAfterALoginStaysOpenOnTheUser() {
        // Started before the activity and stopped in finally, so a failed assert does not leave it
        // running.
        BackendServer.start()
        try {
            val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
            // single() fails unless exactly one SettingFragment is attached.
            val page = activity.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()
            // Clicks the user row and waits for the sheet to appear among the page's child
            // fragments.
            fun openSheet(): LoginDialogFragment {
                activity.findViewById<View>(R.id.user_container)!!.performClick()
                return awaitValue { page.childFragmentManager.fragments.filterIsInstance<LoginDialogFragment>().firstOrNull() }
            }

            val sheet = openSheet()
            // A cancelled answer with an empty code must show the login_failed toast and leave the
            // sheet open.
            wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, "")
            assertEquals(context.getString(R.string.login_failed), awaitValue { ShadowToast.getTextOfLatestToast() })
            assertTrue(sheet.isAdded)

            // Issues the code that the granted answer below carries; the reopened sheet then
            // expects the user id wx-sheet-1.
            BackendServer.issueAuthCode("sheet-1")
            wechatAnswers(BaseResp.ErrCode.ERR_OK, "sheet-1")
            // A granted login dismisses the sheet; the wait ends when isAdded turns false.
            awaitValue { (!sheet.isAdded).takeIf { it } }

            val again = openSheet()
            val title = again.requireView().findViewById<TextView>(R.id.title)!!
            // The reopened sheet's title must be already_login_des filled with the logged-in
            // user's id.
            awaitValue { title.text.toString().takeIf { it == context.getString(R.string.already_login_des, "wx-sheet-1") } }
            // Extra looper rounds let any queued dismissal run before the check that the sheet is
            // still showing.
            repeat(50) { shadowOf(Looper.getMainLooper()).idle() }
            assertTrue(again.isAdded && again.dialog!!.isShowing)
            assertEquals(context.getString(R.string.user_logout), again.requireView().findViewById<TextView>(R.id.wechat_login_text)!!.text)
        } finally {
            BackendServer.stop()
        }
    }

    /** The screen turns while the login sheet is open: the sheet comes back with the page. */
    @Test
    fun theLoginSheetComesBackWhenTheScreenTurns() {
        // The controller is kept so recreate() can put the same activity through a configuration
        // change.
        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val page = controller.get().supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()
        controller.get().findViewById<View>(R.id.user_container)!!.performClick()
        awaitValue { page.childFragmentManager.fragments.filterIsInstance<LoginDialogFragment>().firstOrNull() }

        // recreate builds a new activity with new fragment instances from saved state, so the page
        // is looked up again.
        controller.recreate()
        val turned = controller.get().supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()
        awaitValue { turned.childFragmentManager.fragments.filterIsInstance<LoginDialogFragment>().firstOrNull() }
    }

    /** The host's part: WeChat hands its auth response to the app's WXEntryActivity, which runs until it closes. */
    private fun wechatAnswers(errCode: Int, code: String) {
        val resp = SendAuth.Resp().also { it.errCode = errCode; it.code = code }
        // The SDK's send delivers the response to this package as an activity start, which
        // Robolectric records on the application.
        MMessageActV2.send(context, MMessageActV2.Args().apply {
            targetPkgName = context.packageName
            content = "weixin://sendresp"
            bundle = Bundle().also { resp.toBundle(it) }
        })
        // The token extra is added to the recorded intent before WXEntryActivity is built from it.
        val intent = shadowOf(context).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
        // Returns once the entry activity is finishing, after it has handled the response.
        awaitValue { entry.isFinishing.takeIf { it } }
    }

    /**
     * Collects, depth first, the text of each TextView whose id is title, giving the list's row
     * titles in order.
     */
    private fun rowTitles(view: View): List<String> = when {
        view.id == R.id.title && view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { rowTitles(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper until [read] gives a value; DataStore and the list differ answer from their own threads. */
    private fun <T> awaitValue(read: () -> T?): T {
        // 500 rounds 10 ms apart, about 5 s; the return inside repeat leaves awaitValue itself,
        // because repeat is inline.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came within 5 s")
    }
}
