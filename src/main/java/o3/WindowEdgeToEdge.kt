package o3

import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowCompat

/**
 * Lets a dialog window draw behind the navigation bar, which it leaves transparent.
 */
object WindowEdgeToEdge {
    @JvmStatic
    fun setup(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = Color.TRANSPARENT
    }
}
