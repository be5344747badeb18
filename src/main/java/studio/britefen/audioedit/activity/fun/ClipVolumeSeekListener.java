/*
 * Stores the volume seek value as the clip's volume percentage, shows it in the label, and passes
 * a halved value to the player if one exists.
 */
package studio.britefen.audioedit.activity.fun;

import android.widget.SeekBar;

public class ClipVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ClipActivity activity;

    public ClipVolumeSeekListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.music.volume = progress;
        activity.binding.volumeText.setText("音量 " + progress + "%");
        if (activity.player != null) {
            // Integer division halves the value and drops any remainder, so 75 becomes 37.
            activity.player.setVolume(progress / 2);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
