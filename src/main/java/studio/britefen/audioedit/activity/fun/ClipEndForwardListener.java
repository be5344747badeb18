/*
 * Moves the clip end forward by 60000 ms, capped at the track duration, then moves the end handle
 * of the thumbnail view to match.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class ClipEndForwardListener implements View.OnClickListener {

    public final ClipActivity activity;

    public ClipEndForwardListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // For example, end 150000 with duration 180000 gives 180000, since 210000 would pass the
        // duration.
        activity.setEndTime(activity.music.endTime + 60000 >= activity.music.duration ? activity.music.duration : activity.music.endTime + 60000);
        activity.binding.thumbnailView.setEndScrollX(activity.music.endTime / (activity.music.duration * 1F) * activity.binding.thumbnailView.scrollRange);
    }
}
