package statusbar

import android.app.Activity
import com.blankj.utilcode.util.BarUtils

/**
 * Dark status bar icons, for a light screen behind the status bar.
 */
fun setLightStatusBar(activity: Activity) = BarUtils.setStatusBarLightMode(activity, true)
