/*
 * Maps the tune bar onto music.pitch and shows half of that value as signed text. The player
 * applies the change when the drag ends.
 */
package studio.britefen.audioedit.activity.fun;

import android.widget.SeekBar;

public class PitchTuneSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final PitchActivity activity;

    public PitchTuneSeekListener(PitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 240 is zero and each step is 0.1. For example, 260 gives 2.0, which the label
        // shows as +1 after halving.
        activity.music.pitch = ((progress - 240)) * 0.1f;
        // Zero and positive values get an explicit plus sign; negative values carry their own
        // minus.
        if (activity.music.pitch >= 0) {
            activity.binding.tuneText.setText("音调：+" + activity.formatter.format(activity.music.pitch * 0.5));
        } else {
            activity.binding.tuneText.setText("音调：" + activity.formatter.format(activity.music.pitch * 0.5));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Pushes the stored pitch to the player once the drag ends.
        activity.player.applyPlaybackSettings();
    }
}
