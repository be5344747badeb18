/*
 * Turns a result dialog into a pay-success tip that dismisses itself, then dismisses and clears
 * the fragment's bargain dialog if there is one.
 */
package com.britefen.user.ui.buyProduct

import com.solveno.common.widget.dialog.ResultDialog
import studio.britefen.audioedit.R

internal class PaySuccessResultAction(
    private val fragment: NewVIPSubscriptionFragment
) : (ResultDialog) -> Unit {
    override fun invoke(dialog: ResultDialog) {
        dialog.autoDismiss(true)
        dialog.setTip(R.string.pay_success, null, R.drawable.ic_success)
        fragment.bargainDialog?.dismiss()
        fragment.bargainDialog = null
    }
}
