/*
 * Moves the clip start forward by 10 ms without passing the end time, then places the start handle
 * at startTime / duration of the scroll range.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class ClipStartForwardListener implements View.OnClickListener {

    public final ClipActivity activity;

    public ClipStartForwardListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // For example, start 69995 with end 70000 gives 70000, so start never exceeds end.
        activity.setStartTime(activity.music.startTime + 10 >= activity.music.endTime ? activity.music.endTime : activity.music.startTime + 10);
        activity.binding.thumbnailView.setStartScrollX(activity.music.startTime / (activity.music.duration * 1F) * activity.binding.thumbnailView.scrollRange);
    }
}
