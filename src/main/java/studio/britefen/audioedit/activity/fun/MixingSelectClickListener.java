/*
 * Opens the audio picker from the mixing screen for a result, first pausing playback if the disc
 * animation is running, so audio does not keep playing behind the picker.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;

public class MixingSelectClickListener implements View.OnClickListener {
    public final MixingActivity activity;

    public MixingSelectClickListener(MixingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //停掉播放器
        if (activity.discAnimator != null) {
            if (activity.discAnimator.isStarted()) {
                activity.pausePlayback();
            }
        }
        SelectAudioActivity.startForResult(activity, -1, 1000);
    }
}
