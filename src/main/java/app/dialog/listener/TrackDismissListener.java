/*
 * Click handler that only dismisses the TrackDialog passed at construction; the stored reference
 * never changes and must not be null.
 */
package app.dialog.listener;

import android.view.View;

import studio.britefen.audioedit.dialog.TrackDialog;

/**
 * TrackDialog 关闭监听器
 */
public class TrackDismissListener implements View.OnClickListener {

    public final TrackDialog dialog;

    public TrackDismissListener(TrackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
