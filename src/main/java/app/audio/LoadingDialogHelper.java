/*
 * Builds a new LoadingDialog on each show from the current message and cancelable, so changing
 * them affects only the next show.
 */
package app.audio;

import android.app.Activity;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.dialog.LoadingDialog;

/**
 * Shows a LoadingDialog with message while a list loads; showing tells whether it is up.
 */
public class LoadingDialogHelper {
    public final Activity activity;
    public boolean cancelable = true;
    public String message = "";
    public boolean showing;
    private LoadingDialog dialog;

    public LoadingDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        dialog = new LoadingDialog(activity, R.style.progress_dialog, message, null);
        dialog.setCancelable(cancelable);
        // Clearing showing here covers both dismiss() and a user cancel.
        dialog.setOnDismissListener(d -> showing = false);
        dialog.show();
        showing = true;
    }

    /**
     * Before the first show there is no dialog, so this does nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
