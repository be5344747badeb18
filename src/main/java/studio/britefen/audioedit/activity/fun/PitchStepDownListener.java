/*
 * Lowers the speed by 0.05 on click, down to 0.5 at most, and turns the result into seek bar
 * progress as (speed - 0.5) * 20 before reapplying playback settings.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

import java.math.BigDecimal;

public class PitchStepDownListener implements View.OnClickListener {

    public final PitchActivity activity;

    public PitchStepDownListener(PitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // BigDecimal keeps the 0.05 step free of float rounding errors
        BigDecimal b1 = new BigDecimal(Float.toString(0.05f));
        float participatedProgress = Float.parseFloat(new BigDecimal(Float.toString(activity.music.speed)).subtract(b1).toString());
        // For example, speed 0.5 would become 0.45, so it is held at 0.5, which gives progress 0.
        if (participatedProgress < 0.5f) {
            participatedProgress = 0.5f;
        }
        BigDecimal b3 = new BigDecimal(Float.toString(0.5f));
        BigDecimal b4 = new BigDecimal(Float.toString(participatedProgress));
        float f = Float.parseFloat(b4.subtract(b3).toString());
        // Each progress step is 0.05 of speed, so 0.5 to 2.0 covers progress 0 to 30.
        activity.binding.speedSeekBar.setProgress((int) (f * 20));
        activity.player.applyPlaybackSettings();
    }
}
