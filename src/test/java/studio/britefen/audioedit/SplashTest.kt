/*
 * Robolectric tests of the first-start flow and of the home screen's storage-permission handling.
 * The first test starts SplashActivity and polls for its PrivacyDialog fragment. It clicks agree
 * and follows the recorded intent into MainActivity to read the rv_fun grid's titles. It then
 * starts SplashActivity a second time. The second test drives MainActivity's explanation dialogs
 * and permission answers through answerPermissions. awaitValue supplies every value that appears
 * only after looper work.
 */
package studio.britefen.audioedit

import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.solveno.common.widget.dialog.PrivacyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import studio.britefen.audioedit.activity.MainActivity
import studio.britefen.audioedit.activity.SplashActivity
import studio.britefen.audioedit.activity.`fun`.RecordActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class SplashTest {
    @Test
    fun agreeingOpensTheHomeGridAndTheNextStartSkipsTheDialog() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The dialog fragment may not exist right after setup, so it is polled for rather than
        // looked up once.
        val dialog = awaitValue { splash.supportFragmentManager.fragments.filterIsInstance<PrivacyDialog>().firstOrNull() }
        dialog.requireView().findViewById<TextView>(R.id.agree_button)!!.performClick()

        val main = awaitValue { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, main.component?.className)
        val home = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        val grid = home.findViewById<RecyclerView>(R.id.rv_fun)!!
        // takeIf returns null until exactly ten children are attached, which keeps the poll going.
        // childCount counts only attached children, so the screen size set by @Config limits how
        // many can appear.
        val titles = awaitValue {
            (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.tv_title)!!.text.toString() }
                .takeIf { it.size == 10 }
        }
        assertEquals(listOf("混音", "格式转换", "音频降噪", "变速变调", "录音", "空白音", "声道处理", "音视频合并", "淡入淡出", "AI配音"), titles)

        // This start happens within the same test, so whatever the agree click stored is still
        // present; this start must skip the dialog.
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, awaitValue { shadowOf(again).nextStartedActivity }.component?.className)
        assertNull(again.supportFragmentManager.fragments.filterIsInstance<PrivacyDialog>().firstOrNull())
    }

    /** The user denies the files page's storage request, then grants the record tile's: the recorder opens, not the files page. */
    @Test
    fun aDeniedFilesRequestLeavesTheNextGrantedTileToItsFeature() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.files_button)!!.performClick()
        answerPermissions(home, PackageManager.PERMISSION_DENIED)

        val grid = home.findViewById<RecyclerView>(R.id.rv_fun)!!
        // Index 4 is the fifth tile, which the title order checked above puts at 录音.
        awaitValue { grid.getChildAt(4) }.performClick()
        answerPermissions(home, PackageManager.PERMISSION_GRANTED)

        // The granted record request must start RecordActivity, and the earlier denial must have
        // left no fragment tagged files.
        assertEquals(RecordActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
        assertNull(home.supportFragmentManager.findFragmentByTag("files"))
    }

    /** Taps the explanation dialog's button, then answers the request it makes as the system would. */
    private fun answerPermissions(home: MainActivity, result: Int) {
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        // The shadow keeps the last requestPermissions call. On a grant, the application shadow is
        // updated too, so later permission checks agree with the reported result.
        val request = shadowOf(home).lastRequestedPermission
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(home.application).grantPermissions(*request.requestedPermissions)
        // Every requested permission gets the same answer; two denied permissions give [-1, -1].
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
    }

    /** Runs the main looper until [read] gives a value; DataStore answers from its own thread. */
    private fun <T> awaitValue(read: () -> T?): T {
        // 500 rounds with a 10 ms sleep make up the 5 s named in the error, plus idle time.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // The return is non-local: it leaves awaitValue from inside the inline repeat.
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came within 5 s")
    }
}
