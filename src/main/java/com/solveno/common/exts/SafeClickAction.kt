/*
 * Wraps a view click lambda in a function object that forwards each call unchanged.
 */
package com.solveno.common.exts

import android.view.View

class SafeClickAction(val action: (View) -> Unit) : (View) -> Unit {
    override fun invoke(p1: View) {
        action.invoke(p1)
    }
}
