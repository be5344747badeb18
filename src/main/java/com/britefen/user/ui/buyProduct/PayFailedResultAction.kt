/*
 * Turns a result dialog into a pay-failed tip that dismisses itself; one object serves every call.
 */
package com.britefen.user.ui.buyProduct

import com.solveno.common.widget.dialog.ResultDialog
import studio.britefen.audioedit.R

internal object PayFailedResultAction : (ResultDialog) -> Unit {
    override fun invoke(dialog: ResultDialog) {
        dialog.autoDismiss(true)
        dialog.setTip(R.string.pay_failed, null, R.drawable.ic_wrong)
    }
}
