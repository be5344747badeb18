/*
 * Lets the user pick a dubbing speaker from a dialog and reconfigures the activity's engine with
 * that speaker, keeping the current speed and volume.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.dialog.SetSpeakerDialog;

public class AiDubbingSpeakerClickListener implements View.OnClickListener {
    public final AiDubbingActivity activity;

    public AiDubbingSpeakerClickListener(AiDubbingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog gets the full speaker list and the current speakerId so it can mark the
        // existing choice.
        new SetSpeakerDialog(activity, R.style.progress_dialog, activity.speakers, activity.speakerId,
                new SetSpeakerDialog.Listener() {
                    @Override
                    public void onSpeakerSelected(HAEAiDubbingSpeaker speaker) {
                        if (activity.binding.stopButton.getVisibility() == View.VISIBLE) {
                            activity.binding.stopButton.performClick();
                        }

                        // The speaker's name must be an integer string; a non-numeric name throws
                        // NumberFormatException and leaves speakerId unchanged.
                        activity.speakerId = Integer.parseInt(speaker.getName());
                        activity.configureEngine(activity.speed, activity.volume, activity.speakerId);
                    }
                }).show();
    }
}
