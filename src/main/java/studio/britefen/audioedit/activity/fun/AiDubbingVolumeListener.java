/*
 * Maps the volume seek bar to the activity's volume and label, stops a running preview when a drag
 * starts, and sends the settings to updateConfig when the drag ends.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;
import android.widget.SeekBar;

public class AiDubbingVolumeListener implements SeekBar.OnSeekBarChangeListener {

    public final AiDubbingActivity activity;

    public AiDubbingVolumeListener(AiDubbingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The progress is offset by 100, so progress 0 gives volume 100 and progress 50 gives 150;
        // the label shows the raw number.
        activity.volume = progress + 100;
        activity.binding.volumeText.setText("音量：" + activity.volume);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (activity.binding.stopButton.getVisibility() == View.VISIBLE) {
            activity.binding.stopButton.performClick();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.updateConfig(activity.volume, activity.speed, activity.speakerId);
    }
}
