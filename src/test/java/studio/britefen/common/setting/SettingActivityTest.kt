package studio.britefen.common.setting

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.britefen.user.data.prefs.ReviewPreference
import com.britefen.user.data.prefs.UserPreferenceImpl
import com.britefen.user.datastore.User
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class SettingActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun showsTheStoredUserAndHidesTheBuyRowInReview() {
        runBlocking {
            UserPreferenceImpl(context).saveUser(
                User.newBuilder().setId(7).setNickName("Tester").setExpirationTime(System.currentTimeMillis() - 1000).build()
            )
        }
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val buy = context.getString(R.string.buy)

        awaitValue { activity.findViewById<TextView>(R.id.user_title)!!.text.takeIf { it == "Tester" } }
        assertEquals(context.getString(R.string.not_vip_user), activity.findViewById<TextView>(R.id.user_sub_title)!!.text)
        val rows = activity.findViewById<ViewGroup>(R.id.recycler_view)!!
        awaitValue { rowTitles(rows).takeIf { buy in it } }

        // Review mode: the stored review version is this install's version (one no other test stores: the data
        // stores outlive a test, and storing an unchanged value emits nothing).
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "3.0.0"
        runBlocking { ReviewPreference(context).saveReviewVersion("3.0.0") }
        awaitValue { rowTitles(rows).takeIf { it.isNotEmpty() && buy !in it } }
    }

    private fun rowTitles(view: View): List<String> = when {
        view.id == R.id.title && view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { rowTitles(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper until [read] gives a value; DataStore and the list differ answer from their own threads. */
    private fun <T> awaitValue(read: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came within 5 s")
    }
}
