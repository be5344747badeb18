/*
 * Closes the dubbing screen on click, first clicking the stop button when it is visible so that
 * its stop path runs before the activity finishes.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class AiDubbingCloseListener implements View.OnClickListener {

    public final AiDubbingActivity activity;

    public AiDubbingCloseListener(AiDubbingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.binding.stopButton.getVisibility() == View.VISIBLE) {
            activity.binding.stopButton.performClick();
        }
        activity.finish();
    }
}
