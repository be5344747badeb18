/*
 * Moves the clip's end point 10 ms later, never past the track duration, and moves the thumbnail
 * end marker to match.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class ClipForward10msClickListener implements View.OnClickListener {

    public final ClipActivity activity;

    public ClipForward10msClickListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // For example, with end 59995 and duration 60000, 60005 is not below 60000, so the end is
        // set to the duration.
        activity.setEndTime(activity.music.endTime + 10 < activity.music.duration ? activity.music.endTime + 10 : activity.music.duration);
        activity.binding.thumbnailView.setEndScrollX(((float) activity.music.endTime / (activity.music.duration * 1.0f)) * activity.binding.thumbnailView.scrollRange);
    }
}
