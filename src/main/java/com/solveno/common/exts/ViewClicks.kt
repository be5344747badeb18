package com.solveno.common.exts

import android.os.SystemClock
import android.view.View

/**
 * The app's one throttled click listener: a click within [interval] ms of the last one it let
 * through on this view is dropped.
 */
fun View.setOnSafeClick(interval: Long = 500L, action: (View) -> Unit) {
    val safeAction = SafeClickAction(action)
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= interval) {
            lastClick = now
            safeAction(it)
        }
    }
}
