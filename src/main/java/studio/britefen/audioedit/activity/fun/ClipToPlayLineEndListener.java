/*
 * Calls the given ToPlayLineAnimListener's onEnd once the play-line scroll animation ends, so the
 * seek queued in ClipScrollListener.onTrackTap runs after the timeline has moved.
 */
package studio.britefen.audioedit.activity.fun;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ClipToPlayLineEndListener extends AnimatorListenerAdapter {
    private final ClipActivity.ToPlayLineAnimListener listener;

    public ClipToPlayLineEndListener(ClipActivity activity, ClipActivity.ToPlayLineAnimListener listener) {
        this.listener = listener;
    }

    /**
     * Android also calls onAnimationEnd after cancel(), so a cancelled scroll still runs onEnd.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (null != listener) {
            listener.onEnd();
        }
    }
}
