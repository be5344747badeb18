/*
 * Moves the clip's end point one second earlier, never before the start point, and moves the
 * thumbnail end marker to match.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class ClipBackward1sClickListener implements View.OnClickListener {
    public final ClipActivity activity;

    public ClipBackward1sClickListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // For example, with end 10000 and start 9500, 9000 is not greater than 9500, so the end is
        // set to 9500.
        activity.setEndTime(activity.music.endTime-1000 > activity.music.startTime ? activity.music.endTime-1000 : activity.music.startTime);
        // The marker is placed at endTime/duration of the scroll range; for example, 15000/60000
        // of 1000 gives 250.
        activity.binding.thumbnailView.setEndScrollX(((float) activity.music.endTime / (activity.music.duration * 1.0f)) * activity.binding.thumbnailView.scrollRange);
    }
}
