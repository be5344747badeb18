/*
 * Advances the merge preview as the playhead animation moves. Each frame turns the animated
 * translationX into a time across all tracks. When that time reaches the end of the current track,
 * it moves to the next one. The seek bar is set to the time. If the main player has started, the
 * next track is preloaded in nextPlayer; otherwise the main player is replaced.
 */
package studio.britefen.audioedit.activity.fun;

import android.animation.ValueAnimator;

import com.blankj.utilcode.util.SizeUtils;

import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.wlmusic.WLMusicPlayer;

public class MergeScrollAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final MergeActivity activity;

    public MergeScrollAnimatorListener(MergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float translationX = (Float) animation.getAnimatedValue("translationX");
        // The track is the screen width less 30 dp. For example, 540 px of 1080 px over 60000 ms
        // gives a moveTime of 30000.
        float seekBarWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30.0F);
        float percent = translationX / seekBarWidth;
        float moveTime = percent * activity.totalDuration;
        // No switch happens while on the last track.
        if (activity.currentIndex + 1 < activity.musics.size()) {
            long time = 0;
            // Summing durations up to and including the current index gives its end time, e.g.
            // 20000 + 15000 = 35000 for index 1.
            for (int i = 0; i <= activity.currentIndex; i++) {
                time += activity.musics.get(i).duration;
            }
            // Switches within 100 ms before that end or anywhere after it; the index advances by
            // at most one per frame.
            if (time - moveTime <= 100) {
                activity.currentIndex++;
                if (activity.player != null && activity.player.started) {
                    Music music = activity.musics.get(activity.currentIndex);
                    if (activity.nextPlayer != null) {
                        // The old preloaded player is released before its reference is
                        // overwritten.
                        activity.nextPlayer.release();
                    }
                    // A preloaded player gets MergePlayerListener, while a replaced main player
                    // gets MergeMusicPlayerListener.
                    activity.nextPlayer = new WLMusicPlayer(music, false, new MergePlayerListener(activity, music));
                } else {
                    Music music = activity.musics.get(activity.currentIndex);
                    if (activity.player != null) {
                        activity.player.release();
                    }
                    activity.player = new WLMusicPlayer(music, false, new MergeMusicPlayerListener(activity, music));
                }
            }
        }
        // moveTime is truncated to int milliseconds for the bar.
        activity.binding.seekBar.setProgress((int) moveTime);
    }
}
