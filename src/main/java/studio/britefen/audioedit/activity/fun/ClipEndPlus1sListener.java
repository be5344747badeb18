/*
 * Adds 1000 ms to the clip end, capped at the track duration, then places the end handle at
 * endTime / duration of the scroll range.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class ClipEndPlus1sListener implements View.OnClickListener {

    public final ClipActivity activity;

    public ClipEndPlus1sListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // For example, end 179500 with duration 180000 gives 180000, not 180500.
        activity.setEndTime(activity.music.endTime + 1000 >= activity.music.duration ? activity.music.duration : activity.music.endTime + 1000);
        activity.binding.thumbnailView.setEndScrollX(activity.music.endTime / (activity.music.duration * 1F) * activity.binding.thumbnailView.scrollRange);
    }
}
