/*
 * Ends dubbing on click by stopping the engine when one exists, hiding the playing layout, showing
 * the start button again, and then calling onDubbingStopped on the activity.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class AiDubbingStopListener implements View.OnClickListener {

    public final AiDubbingActivity activity;

    public AiDubbingStopListener(AiDubbingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.engine != null) {
            activity.engine.stop();
        }
        activity.binding.playingLayout.setVisibility(View.GONE);
        activity.binding.startButton.setVisibility(View.VISIBLE);
        activity.onDubbingStopped();
    }
}
