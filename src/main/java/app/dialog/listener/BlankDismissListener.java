/*
 * Click handler that only dismisses the BlankDialog passed at construction; the stored reference
 * never changes and must not be null.
 */
package app.dialog.listener;

import android.view.View;

import studio.britefen.audioedit.dialog.BlankDialog;

/**
 * BlankDialog 关闭监听器
 */
public class BlankDismissListener implements View.OnClickListener {

    public final BlankDialog dialog;

    public BlankDismissListener(BlankDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
