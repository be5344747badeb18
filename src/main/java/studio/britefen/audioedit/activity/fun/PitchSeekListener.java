/*
 * Keeps the pitch screen's time label in step with the seek bar and pauses a started player when a
 * drag begins; releasing the bar does nothing here.
 */
package studio.britefen.audioedit.activity.fun;

import android.widget.SeekBar;

import util.TimeFormatter;

public class PitchSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final PitchActivity activity;

    public PitchSeekListener(PitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is in milliseconds and is formatted on every change, whether it comes from the
        // user or from code.
        activity.binding.timeText.setText(TimeFormatter.formatTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The null and started checks avoid pausing a missing or idle player.
        if (activity.player != null && activity.player.started) {
            activity.player.pause();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
