/*
 * Cancel handler for a ProgressDialog: it dismisses the dialog first, then calls the listener's
 * onCancel only when a listener has been set.
 */
package studio.britefen.audioedit.dialog;

import android.view.View;

public class ProgressDialogCancelClick implements View.OnClickListener {
    public final ProgressDialog dialog;

    public ProgressDialogCancelClick(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
    }
}
