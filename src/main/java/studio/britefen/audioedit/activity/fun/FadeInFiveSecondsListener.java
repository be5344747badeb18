/*
 * Toggles a 5-second fade-in on the fade screen. Tapping it again clears the fade-in; otherwise
 * the other fade-in choices are cleared, 5000 ms is set and the fade switch is turned on.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class FadeInFiveSecondsListener implements View.OnClickListener {
    public final FadeActivity activity;

    public FadeInFiveSecondsListener(FadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.music.fadeInDuration == 5000) {
            // 取消选中
            FadeActivity.noSelectFadeInDurations(activity);
            activity.music.fadeInDuration = 0;
            // The fade switch is turned off only when both fade-in and fade-out are now zero.
            if (activity.music.fadeOutDuration == 0 && activity.binding.fadeSwitch.isSelected()) activity.binding.fadeSwitch.setSelected(false);
        } else {
            // The fade-in selection is cleared in both branches, so at most this one choice
            // remains set.
            FadeActivity.noSelectFadeInDurations(activity);
            activity.music.fadeInDuration = 5000;
            FadeActivity.fadeInEffect(activity);
            if (!activity.binding.fadeSwitch.isSelected()) activity.binding.fadeSwitch.setSelected(true);
        }
    }
}
