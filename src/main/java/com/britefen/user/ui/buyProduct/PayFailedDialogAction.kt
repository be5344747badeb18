/*
 * Sets up a ResultDialog for a failed payment before it is shown: the failure text, the wrong icon
 * and autoDismiss turned on.
 */
package com.britefen.user.ui.buyProduct

import com.solveno.common.widget.dialog.ResultDialog
import studio.britefen.audioedit.R

object PayFailedDialogAction : (ResultDialog) -> Unit {
    override fun invoke(dialog: ResultDialog) {
        dialog.autoDismiss(true)
        dialog.setTip(
            R.string.pay_failed,
            iconRes = R.drawable.ic_wrong
        )
    }
}
