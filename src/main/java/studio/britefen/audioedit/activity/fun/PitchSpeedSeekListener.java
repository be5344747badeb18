/*
 * Maps the speed bar onto music.speed and shows it as a label. The player picks up the new speed
 * only when the drag ends.
 */
package studio.britefen.audioedit.activity.fun;

import android.widget.SeekBar;

public class PitchSpeedSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final PitchActivity activity;

    public PitchSpeedSeekListener(PitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each step adds 0.05 to 0.5, so progress 10 gives 1.0 and 30 gives 2.0.
        activity.music.speed = (float) (0.5 + progress * 0.05);
        activity.binding.speedText.setText("速度：x" + activity.formatter.format(activity.music.speed));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Applied once on release rather than on every step.
        activity.player.applyPlaybackSettings();
    }
}
