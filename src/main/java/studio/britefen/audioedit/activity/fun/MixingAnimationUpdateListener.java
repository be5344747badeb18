/*
 * On each animation frame, reapplies the volume of every mixing track whose time window contains
 * the seek bar's position.
 */
package studio.britefen.audioedit.activity.fun;

import android.animation.ValueAnimator;

import model.MixTrack;

public class MixingAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MixingActivity activity;

    public MixingAnimationUpdateListener(MixingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        for (int index = 0; index < activity.tracks.size(); index++) {
            MixTrack track = activity.tracks.get(index);
            // A track is active from its delay up to, but not including, its delay plus its music
            // duration. For example, delay 2000 and duration 5000 cover progress 2000 to 6999.
            if (activity.binding.seekBar
                    .getProgress() >= track.delay
                    && activity
                    .binding.seekBar.getProgress() < track.delay + track.music.duration) {
                activity.updateTrackVolume(index, 0.0, track.music.volume);
            }
        }
    }
}
