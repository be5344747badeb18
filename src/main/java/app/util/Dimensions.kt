package app.util

import android.content.res.Resources
import android.util.TypedValue

/**
 * Pixels for [dp] on the system display metrics (AppUtils.dpToPx, for the files that import it
 * from this package).
 */
fun dpToPx(dp: Int): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)
