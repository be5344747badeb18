/*
 * Moves the clip start back by 10 ms, never below zero, then places the start handle at startTime
 * / duration of the scroll range.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class ClipStartBackListener implements View.OnClickListener {

    public final ClipActivity activity;

    public ClipStartBackListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // For example, start 5 gives 0 rather than -5.
        activity.setStartTime(activity.music.startTime - 10 < 0 ? 0 : activity.music.startTime - 10);
        activity.binding.thumbnailView.setStartScrollX(activity.music.startTime / (activity.music.duration * 1F) * activity.binding.thumbnailView.scrollRange);
    }
}
