/*
 * Keeps the merge screen's current time label in step with the seek bar, and pauses playback when
 * a drag starts; releasing the bar does nothing here.
 */
package studio.britefen.audioedit.activity.fun;

import android.widget.SeekBar;

import util.TimeFormatter;

public class MergeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final MergeActivity activity;

    public MergeSeekBarListener(MergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The progress value is formatted as the time directly.
        activity.binding.currentTimeText.setText(TimeFormatter.formatTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (activity.playing) {
            activity.pause();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
