/*
 * Cancelling the separation progress dialog stops the repeating progress ticks and cancels
 * activity.separationFile.
 */
package app.selectaudio.handlers;

import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;
import studio.britefen.audioedit.dialog.ProgressDialog;

public class SeparationDialogListener implements ProgressDialog.Listener {

    private final SelectAudioActivity activity;

    public SeparationDialogListener(SelectAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // Removing all messages with a null token ends the 100 ms tick loop. progressHandler is
        // null until a separation has set it up.
        if (activity.progressHandler != null) {
            activity.progressHandler.removeCallbacksAndMessages(null);
        }
        activity.separationFile.cancel();
    }
}
