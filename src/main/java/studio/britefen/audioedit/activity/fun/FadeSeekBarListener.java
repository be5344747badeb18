/*
 * Updates the current time label as the fade screen's seek bar moves, and pauses the player when
 * the user begins dragging.
 */
package studio.britefen.audioedit.activity.fun;

import android.widget.SeekBar;

import util.TimeFormatter;

public class FadeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final FadeActivity activity;

    public FadeSeekBarListener(FadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        activity.binding.currentTimeText.setText(TimeFormatter.formatTime(progress));

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The pause only happens when a player exists and has started; releasing the bar does
        // nothing here.
        if (activity.player != null && activity.player.started) {
            activity.player.pause();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
