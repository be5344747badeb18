/*
 * Confirm handler for a SetRingDialog: it dismisses the dialog, then passes the dialog's current
 * type to the listener when one is set, so the last option picked is reported.
 */
package studio.britefen.audioedit.dialog;

import android.view.View;

public class SetRingConfirmClick implements View.OnClickListener {
    public final SetRingDialog dialog;

    public SetRingConfirmClick(SetRingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog.type);
        }
    }
}
