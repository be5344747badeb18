/*
 * Click handler that only dismisses the FadeDialog passed at construction; the stored reference
 * never changes and must not be null.
 */
package app.dialog.listener;

import android.view.View;

import studio.britefen.audioedit.dialog.FadeDialog;

/**
 * FadeDialog 关闭监听器
 */
public class FadeDismissListener implements View.OnClickListener {

    public final FadeDialog dialog;

    public FadeDismissListener(FadeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
