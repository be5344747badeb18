/*
 * Uses the disc animator as the mixing screen's playing flag: if there is no animator or it has
 * not started, playback starts, and otherwise it pauses.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class MixingPlayToggleListener implements View.OnClickListener {
    public final MixingActivity activity;

    public MixingPlayToggleListener(MixingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //唱片
        if (activity.discAnimator == null || !activity.discAnimator.isStarted()) {
            MixingActivity.startPlayback(activity);
        } else {
            activity.pausePlayback();
        }
    }
}
