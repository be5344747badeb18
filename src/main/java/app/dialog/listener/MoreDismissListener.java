/*
 * Click handler that only dismisses the MoreDialog passed at construction; the stored reference is
 * fixed and must be non-null.
 */
package app.dialog.listener;

import android.view.View;

import studio.britefen.audioedit.dialog.MoreDialog;

/**
 * Dismiss 监听器
 */
public class MoreDismissListener implements View.OnClickListener {

    public final MoreDialog dialog;

    public MoreDismissListener(MoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
