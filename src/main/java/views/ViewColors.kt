package views

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The colour of a colour resource, in this view's context. */
fun View.resolveColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
