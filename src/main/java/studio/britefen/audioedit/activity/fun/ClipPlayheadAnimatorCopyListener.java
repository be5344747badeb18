/*
 * Drives the clip player's volume from a running ValueAnimator. Each frame's integer value is
 * halved and applied, and a failing call cancels the animation.
 */
package studio.britefen.audioedit.activity.fun;

import android.animation.ValueAnimator;

public class ClipPlayheadAnimatorCopyListener implements ValueAnimator.AnimatorUpdateListener {
    public final ClipActivity activity;

    public ClipPlayheadAnimatorCopyListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();

        try {
            if (activity.player != null) {
                // Integer division, so an animated value of 7 sets volume 3.
                activity.player.setVolume(value / 2);
            }
        } catch (Exception e) {
            // Cancelling ends the animation so later frames do not repeat a failing call.
            animation.cancel();
        }
    }
}
