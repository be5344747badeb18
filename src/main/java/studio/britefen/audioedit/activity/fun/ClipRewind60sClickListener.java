/*
 * Moves the clip start back by sixty seconds, never below zero, and scrolls the start thumb to
 * match the new time.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

import studio.britefen.audioedit.view.ScrollThumbnailView;

/** 60秒回退 */
public class ClipRewind60sClickListener implements View.OnClickListener {
    private final ClipActivity activity;

    public ClipRewind60sClickListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long current = activity.music.startTime - 60000;//向前移动60000ms
        if (current < 0) current = 0;//小于0定义为0
        activity.setStartTime(current);//重置位置
        ScrollThumbnailView view = activity.binding.thumbnailView;
        // Start 90000 gives 30000; with duration 120000 and scrollRange 600, the thumb goes to
        // 150.
        view.setStartScrollX((activity.music.startTime / (1.0f * activity.music.duration)) * view.scrollRange);
    }

}
