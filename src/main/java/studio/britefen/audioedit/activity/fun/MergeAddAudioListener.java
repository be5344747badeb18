/*
 * Pauses merge playback if it is running, then opens the audio picker with -1 and request code
 * 1000 to add a track.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;

public class MergeAddAudioListener implements View.OnClickListener {

    public final MergeActivity activity;

    public MergeAddAudioListener(MergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.playing) {
            activity.pause();
        }
        SelectAudioActivity.start(activity, -1, 1000);
    }
}
