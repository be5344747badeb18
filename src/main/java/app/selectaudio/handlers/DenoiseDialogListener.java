/*
 * Cancelling the denoise progress dialog cancels the activity's shared noiseReducer, stopping the
 * job started in the denoise branch of EditActionClickListener.
 */
package app.selectaudio.handlers;

import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;
import studio.britefen.audioedit.dialog.ProgressDialog;

public class DenoiseDialogListener implements ProgressDialog.Listener {

    private final SelectAudioActivity activity;

    public DenoiseDialogListener(SelectAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.noiseReducer.cancel();
    }
}
