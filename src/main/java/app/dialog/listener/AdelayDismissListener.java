/*
 * Click handler whose only action is to dismiss the AdelayDialog given to its constructor; that
 * reference is fixed and must be non-null.
 */
package app.dialog.listener;

import android.view.View;

import studio.britefen.audioedit.dialog.AdelayDialog;

/**
 * AdelayDialog 关闭监听器
 */
public class AdelayDismissListener implements View.OnClickListener {

    public final AdelayDialog dialog;

    public AdelayDismissListener(AdelayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
