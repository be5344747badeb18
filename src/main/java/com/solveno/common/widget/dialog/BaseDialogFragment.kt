package com.solveno.common.widget.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * Base of the app's small dialogs: a transparent window, an optional dismiss after a short delay,
 * and a callback run once the dialog is gone.
 */
open class BaseDialogFragment : DialogFragment() {
    private var autoDismiss = false
    var dismissCallback: (() -> Unit)? = null

    /** With true, the dialog closes itself AUTO_DISMISS_DELAY ms after it is shown. */
    fun autoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (autoDismiss) view.postDelayed({ if (isAdded) dismissAllowingStateLoss() }, AUTO_DISMISS_DELAY)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    companion object {
        const val AUTO_DISMISS_DELAY = 1500L
    }
}
