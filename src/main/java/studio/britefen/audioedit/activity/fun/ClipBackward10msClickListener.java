/*
 * Moves the clip's end point 10 ms earlier, never before the start point, and moves the end marker
 * on the thumbnail strip to match.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class ClipBackward10msClickListener implements View.OnClickListener {
    public final ClipActivity activity;

    public ClipBackward10msClickListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // For example, with end 5000 and start 4995, 4990 is not greater than 4995, so the end is
        // set to 4995.
        activity.setEndTime(activity.music.endTime-10 > activity.music.startTime ? activity.music.endTime-10 : activity.music.startTime);
        // The marker offset is endTime/duration of the scroll range, read after setEndTime; for
        // example, 30000/60000 of 800 gives 400.
        activity.binding.thumbnailView.setEndScrollX(((float) activity.music.endTime / (activity.music.duration * 1.0f)) * activity.binding.thumbnailView.scrollRange);
    }
}
