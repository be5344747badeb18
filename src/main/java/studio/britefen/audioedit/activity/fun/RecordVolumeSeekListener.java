/*
 * Shows the background music volume while the seek bar moves, and applies it to the background
 * player only when the drag ends.
 */
package studio.britefen.audioedit.activity.fun;

import android.widget.SeekBar;

public class RecordVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final RecordActivity activity;

    public RecordVolumeSeekListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.binding.volumeText.setText("音量：" + progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Nothing is applied if no background player exists when the drag ends.
        if (activity.backgroundPlayer != null) {
            activity.backgroundPlayer.setVolume(seekBar.getProgress());
        }
    }
}
