/*
 * Moves the clip start forward by one second, never past the end time, and scrolls the start thumb
 * of the thumbnail strip to match.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

import studio.britefen.audioedit.view.ScrollThumbnailView;

/** 前进1秒 */
public class ClipForward1sClickListener implements View.OnClickListener {
    private final ClipActivity activity;

    public ClipForward1sClickListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long current = activity.music.startTime + 1000;
        // Start 9500 with end 10000 gives 10500, which is clamped to 10000.
        activity.setStartTime(current >= activity.music.endTime ? activity.music.endTime : current);
        ScrollThumbnailView view = activity.binding.thumbnailView;
        // The thumb position is the fraction startTime/duration times scrollRange, read after
        // setStartTime; for example 5000/20000 × 800 = 200.
        view.setStartScrollX((activity.music.startTime / (1.0f * activity.music.duration)) * view.scrollRange);
    }
}
