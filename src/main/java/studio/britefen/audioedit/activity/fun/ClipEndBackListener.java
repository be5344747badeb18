/*
 * Moves the clip end back by 60000 ms without passing the start time, then moves the end handle of
 * the thumbnail view to match.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class ClipEndBackListener implements View.OnClickListener {

    public final ClipActivity activity;

    public ClipEndBackListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // For example, start 30000 and end 70000 give 30000, because 10000 would fall below the
        // start.
        activity.setEndTime(activity.music.endTime - 60000 <= activity.music.startTime ? activity.music.startTime : activity.music.endTime - 60000);
        // The float factor avoids integer division: end 90000 of 180000 with scrollRange 1000
        // places the handle at 500.
        activity.binding.thumbnailView.setEndScrollX(activity.music.endTime / (activity.music.duration * 1F) * activity.binding.thumbnailView.scrollRange);
    }
}
