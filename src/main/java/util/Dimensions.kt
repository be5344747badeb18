package util

import android.content.res.Resources
import android.util.TypedValue

/**
 * This many dp in pixels, at the device's density.
 */
val Int.toPx: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)
