/*
 * Raises the speed by 0.05 on click, up to 2.0 at most, and turns the result into seek bar
 * progress as (speed - 0.5) * 20 before reapplying playback settings.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

import java.math.BigDecimal;

public class PitchStepUpListener implements View.OnClickListener {

    public final PitchActivity activity;

    public PitchStepUpListener(PitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // BigDecimal keeps the 0.05 step free of float rounding errors
        BigDecimal b1 = new BigDecimal(Float.toString(0.05f));
        float participatedProgress = Float.parseFloat(new BigDecimal(Float.toString(activity.music.speed)).add(b1).toString());
        // For example, speed 2.0 would become 2.05, so it is held at 2.0, which gives progress 30.
        if (participatedProgress > 2f) {
            participatedProgress = 2f;
        }
        BigDecimal b3 = new BigDecimal(Float.toString(0.5f));
        BigDecimal b4 = new BigDecimal(Float.toString(participatedProgress));
        float f = Float.parseFloat(b4.subtract(b3).toString());
        // For example, speed 1.0 becomes 1.05, then 0.55 after the offset, which gives progress
        // 11.
        activity.binding.speedSeekBar.setProgress((int) (f * 20));
        activity.player.applyPlaybackSettings();
    }
}
