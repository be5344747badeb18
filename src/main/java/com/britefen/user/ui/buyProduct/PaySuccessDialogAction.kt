/*
 * Sets up a ResultDialog for a successful payment before it is shown: the success text, the
 * success icon and autoDismiss turned on.
 */
package com.britefen.user.ui.buyProduct

import com.solveno.common.widget.dialog.ResultDialog
import studio.britefen.audioedit.R

object PaySuccessDialogAction : (ResultDialog) -> Unit {
    override fun invoke(dialog: ResultDialog) {
        dialog.autoDismiss(true)
        dialog.setTip(
            R.string.pay_success,
            iconRes = R.drawable.ic_success
        )
    }
}
