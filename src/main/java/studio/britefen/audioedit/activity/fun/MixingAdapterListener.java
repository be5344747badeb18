/*
 * Reacts to edits in the mixing track list. Changes to delay, cut or add stop running playback so
 * edits don't happen mid-play. Delay changes move the seek bar. Volume changes go to the matching
 * player. Adding a track can extend the total timeline.
 */
package studio.britefen.audioedit.activity.fun;

import model.MixTrack;
import studio.britefen.audioedit.adapter.MixAdapter;
import util.TimeFormatter;

public class MixingAdapterListener implements MixAdapter.Listener {
    public final MixingActivity activity;

    public MixingAdapterListener(MixingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelayChange(long delayTime) {
        // Playback counts as running only when playAnimator exists and has started.
        if (activity.playAnimator != null && activity.playAnimator.isStarted()) {
            activity.stopPlay();
        }

        // The seek bar jumps to the new delay, and refreshProgress updates the view from that
        // position.
        activity.binding.seekBar.setProgress((int) delayTime);
        MixingActivity.refreshProgress(activity);
    }

    @Override
    public void onCutClick() {
        if (activity.playAnimator != null && activity.playAnimator.isStarted()) {
            activity.stopPlay();
        }
    }

    @Override
    public void onVolumeChange(int position) {
        // Players and tracks share indexes; the player gets half the track volume, for example 100
        // gives 50.
        activity.players.get(position).setVolume(activity.tracks.get(position).music.volume / 2);
    }

    @Override
    public void onAddClick(int position) {
        if (activity.playAnimator != null && activity.playAnimator.isStarted()) {
            activity.stopPlay();
        }
        MixTrack track = activity.tracks.get(position);
        // Extend the total length when the track ends after the current end
        long trackEnd = track.music.duration + track.delay;
        // For example, duration 30000 plus delay 5000 gives 35000, which beats a total of 32000
        // and becomes the new total and seek bar max; the total only grows here.
        if (trackEnd > activity.totalDuration) {
            activity.totalDuration = trackEnd;
            activity.binding.seekBar.setMax((int) activity.totalDuration);
            activity.binding.totalTimeText.setText(TimeFormatter.formatTime(activity.totalDuration));
        }
    }
}
