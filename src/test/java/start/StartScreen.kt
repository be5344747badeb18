package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import backend.BackendServer
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import studio.britefen.audioedit.R

/**
 * The README's start command: boots the launcher activity as Android would, lets the app run, and
 * writes what each screen shows (its visible texts into target/start/screens.txt, and a PNG in
 * target/start). On a first start it taps the privacy dialog's agree button as a user would and
 * follows to the next screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
class StartScreen {
    companion object {
        /** Up before the app starts, which fetches the review flag from it. */
        @JvmStatic @BeforeClass fun backendUp() = BackendServer.start()
        @JvmStatic @AfterClass fun backendDown() = BackendServer.stop()
    }

    private val out = File("target/start/screens.txt").apply { parentFile.mkdirs(); delete() }

    @Test
    fun start() {
        // Android creates the manifest's providers at start; Robolectric leaves them to the host.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "studio.britefen.audioedit.androidx-startup")
        val pm = org.robolectric.RuntimeEnvironment.getApplication().packageManager
        val launch = pm.getLaunchIntentForPackage("studio.britefen.audioedit")!!
        var activity: Activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        for (step in 1..3) {
            settle()
            val roots = windows(activity)
            write(step, activity, roots)
            val agree = roots.firstNotNullOfOrNull { it.findViewById<View>(R.id.agree_button) }
            agree?.performClick()
            settle()
            val next = shadowOf(activity).nextStartedActivity ?: break
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        }
    }

    private fun settle() {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The activity's window, then the window of each dialog shown over it. */
    private fun windows(activity: Activity): List<View> {
        val dialogs = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
        return listOf(activity.window.decorView) + dialogs
    }

    private fun write(step: Int, activity: Activity, roots: List<View>) {
        val texts = roots.flatMap { texts(it) }
        out.appendText("== screen $step: ${activity.javaClass.simpleName}\n" + texts.joinToString("") { "$it\n" })
        val root = roots.first()
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        roots.forEach { it.draw(canvas) }
        val file = File("target/start/screen-$step-${activity.javaClass.simpleName}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        out.appendText("(picture: ${file.path})\n")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
