/*
 * When a clip animation ends, pauses the player if it is playing and sets the player volume to
 * half the track's volume. The start, cancel and repeat events do nothing.
 */
package studio.britefen.audioedit.activity.fun;

import android.animation.Animator;

public class ClipAnimatorEndListener implements Animator.AnimatorListener {
    private final ClipActivity activity;

    public ClipAnimatorEndListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (null != activity.player) {
            if (activity.player.started) {
                activity.player.pause();
            }
            //设置提示音量
            activity.player.setVolume(activity.music.volume / 2);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
