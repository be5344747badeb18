/*
 * Keeps the mixing screen's time label in step with the seek bar and stops playback when the user
 * starts dragging.
 */
package studio.britefen.audioedit.activity.fun;

import android.widget.SeekBar;

import util.TimeFormatter;

public class MixingSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final MixingActivity activity;

    public MixingSeekBarListener(MixingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label reads the bar's current progress, so it shows both user drags and programmatic
        // moves.
        activity.binding.currentTimeText.setText(TimeFormatter.formatTime(activity.binding.seekBar.getProgress()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stopping on touch start means a drag never competes with the playing animator.
        if (activity.playAnimator != null && activity.playAnimator.isStarted()) {
            activity.stopPlay();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
