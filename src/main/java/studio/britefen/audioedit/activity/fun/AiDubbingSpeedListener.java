/*
 * Maps the speed seek bar to the activity's speed value and label, stops any running preview when
 * a drag begins, and pushes volume, speed and speaker to updateConfig once the drag ends.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;
import android.widget.SeekBar;

public class AiDubbingSpeedListener implements SeekBar.OnSeekBarChangeListener {

    public final AiDubbingActivity activity;

    public AiDubbingSpeedListener(AiDubbingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The progress is offset by 50, so progress 0 gives speed 50 and progress 50 gives 100,
        // which is passed to speedFormat as 1.0 for the label.
        activity.speed = progress + 50;
        activity.binding.speedText.setText("速度：" + activity.speedFormat.format(activity.speed * 0.01) + "x");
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
