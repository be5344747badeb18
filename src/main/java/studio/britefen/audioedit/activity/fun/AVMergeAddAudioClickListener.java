/*
 * Opens the audio picker for the merge screen: each click starts SelectAudioActivity for a result
 * from the shared AVMergeActivity.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;

public class AVMergeAddAudioClickListener implements View.OnClickListener {

    public final AVMergeActivity activity;

    public AVMergeAddAudioClickListener(AVMergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The picked audio comes back through the activity's result handling, not through this
        // listener.
        SelectAudioActivity.startForResult(activity, -1, 1000);
    }
}
