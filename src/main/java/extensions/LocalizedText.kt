package extensions

import android.view.View
import androidx.annotation.StringRes

/**
 * The string resource in the view's current locale.
 */
fun View.getLocalizedText(@StringRes resId: Int): String = context.getString(resId)
