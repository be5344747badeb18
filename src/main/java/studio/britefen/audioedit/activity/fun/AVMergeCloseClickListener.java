/*
 * Closes the audio-video merge screen when its close control is tapped, by finishing the activity
 * it was built with.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class AVMergeCloseClickListener implements View.OnClickListener {
    public final AVMergeActivity activity;

    public AVMergeCloseClickListener(AVMergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
