/*
 * Click handler that only dismisses the SetRingDialog passed at construction; the stored reference
 * is fixed and must be non-null.
 */
package app.dialog.listener;

import android.view.View;

import studio.britefen.audioedit.dialog.SetRingDialog;

public class SetRingDismissListener implements View.OnClickListener {

    public final SetRingDialog dialog;

    public SetRingDismissListener(SetRingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
