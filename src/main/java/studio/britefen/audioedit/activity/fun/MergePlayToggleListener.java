/*
 * Switches merge playback on each click, pausing when playing is true and calling play otherwise.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class MergePlayToggleListener implements View.OnClickListener {

    public final MergeActivity activity;

    public MergePlayToggleListener(MergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.playing) {
            activity.pause();
        } else {
            activity.play();
        }
    }
}
