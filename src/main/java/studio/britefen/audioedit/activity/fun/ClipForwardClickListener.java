/*
 * Moves the clip start one minute forward, capped at the end time, then scrolls the thumbnail
 * strip to the new start.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

import studio.britefen.audioedit.view.ScrollThumbnailView;

public class ClipForwardClickListener implements View.OnClickListener {
    public final ClipActivity activity;

    public ClipForwardClickListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        float startScrollX;
        // A 60000 ms step. For example, start 30000 with end 70000 gives 90000, which is capped to
        // 70000.
        long forward = activity.music.startTime + 1000 * 60;
        activity.setStartTime(forward >= activity.music.endTime ? activity.music.endTime : forward);
        ScrollThumbnailView scrollThumbnail = activity.binding.scrollThumbnail;
        // startTime is read back after setStartTime. Its fraction of the duration times
        // scrollRange is the offset: 30000 of 120000 with range 800 gives 200.
        startScrollX = activity.music.startTime / (activity.music.duration * 1f) * scrollThumbnail.scrollRange;
        scrollThumbnail.setStartScrollX(startScrollX);
    }
}
