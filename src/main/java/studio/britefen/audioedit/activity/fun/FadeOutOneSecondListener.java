/*
 * Toggles a 1-second fade-out on the fade screen. A second tap clears the fade-out to 0; otherwise
 * the other fade-out choices are cleared, 1000 ms is set and the fade switch is turned on.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class FadeOutOneSecondListener implements View.OnClickListener {
    public final FadeActivity activity;

    public FadeOutOneSecondListener(FadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.music.fadeOutDuration == 1000) {
            // 取消选中
            FadeActivity.noSelectFadeOutDurations(activity);
            activity.music.fadeOutDuration = 0;
            // The switch is turned off only if fade-in is also zero, so one remaining fade keeps
            // it on.
            if (activity.music.fadeInDuration == 0 && activity.binding.fadeSwitch.isSelected()) activity.binding.fadeSwitch.setSelected(false);
        } else {
            // The fade-out selection is cleared before the new duration is stored and the effect
            // is applied.
            FadeActivity.noSelectFadeOutDurations(activity);
            activity.music.fadeOutDuration = 1000;
            FadeActivity.fadeOutEffect(activity);
            if (!activity.binding.fadeSwitch.isSelected()) activity.binding.fadeSwitch.setSelected(true);
        }
    }
}
