/*
 * Turns the speed seek bar into a playback speed. It stores the speed on the clip's music, shows
 * it in the label, and applies it to live playback when a player and its media exist.
 */
package studio.britefen.audioedit.activity.fun;

import android.widget.SeekBar;

public class ClipSpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ClipActivity activity;

    public ClipSpeedSeekListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each step adds 0.05 to a base of 0.5, so progress 0 gives 0.5 and progress 10 gives 1.0.
        float speed = (float) (progress * 0.05 + 0.5);
        activity.music.speed = speed;
        activity.binding.speedText.setText("速度 x" + activity.decimalFormat.format(speed));
        if (activity.player != null && activity.player.media != null) {
            activity.player.media.setSpeed(activity.player.music.speed);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
