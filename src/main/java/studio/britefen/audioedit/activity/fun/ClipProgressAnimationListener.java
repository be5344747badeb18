/*
 * Keeps the seek bar in step with an animation that moves along the thumbnail track.
 */
package studio.britefen.audioedit.activity.fun;

import android.animation.ValueAnimator;

public class ClipProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ClipActivity activity;

    public ClipProgressAnimationListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float translationX = (float) animation.getAnimatedValue("translationX");
        // The animated translationX becomes a fraction of trackWidth, which is then scaled to the
        // track duration; for example, 150 px on a 600 px track for an 80000 ms track sets
        // progress to 20000.
        float ratio = translationX / activity.binding.thumbnailView.trackWidth;
        activity.binding.progressSeekBar.setProgress((int) (ratio * (float) activity.music.duration));
    }
}
