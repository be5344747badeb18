/*
 * Moves the clip start back by one second, never below zero, and scrolls the start thumb to match
 * the new time.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

import studio.britefen.audioedit.view.ScrollThumbnailView;

/** 1秒回退 */
public class ClipRewind1sClickListener implements View.OnClickListener {
    private final ClipActivity activity;

    public ClipRewind1sClickListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long current = activity.music.startTime - 1000;//向前移动1000ms
        if (current < 0) current = 0;//小于0定义为0
        activity.setStartTime(current);//重置位置
        ScrollThumbnailView view = activity.binding.thumbnailView;
        // Start 500 gives -500, which is clamped to 0, so the thumb goes to scroll position 0.
        view.setStartScrollX((activity.music.startTime / (1.0f * activity.music.duration)) * view.scrollRange);
    }

}
