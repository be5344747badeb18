/*
 * Toggles a 3000 ms fade-out: a click while it is already 3000 clears it to 0, and any other click
 * sets it to 3000. beforeFadeOutChange runs before each change, onFadeOutChanged runs only after
 * setting it, and the save button's selected state tracks whether any fade remains.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class Fade3sToggleListener implements View.OnClickListener {

    public final FadeActivity activity;

    public Fade3sToggleListener(FadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.music.fadeOutDuration == 3000) {
            FadeActivity.beforeFadeOutChange(activity);
            activity.music.fadeOutDuration = 0;
            // Save is deselected only when fade-in is also 0, so a remaining fade-in keeps it
            // enabled.
            if (activity.music.fadeInDuration == 0 && activity.binding.saveButton.isSelected()) {
                activity.binding.saveButton.setSelected(false);
            }
        } else {
            FadeActivity.beforeFadeOutChange(activity);
            activity.music.fadeOutDuration = 3000;
            FadeActivity.onFadeOutChanged(activity);
            if (!activity.binding.saveButton.isSelected()) {
                activity.binding.saveButton.setSelected(true);
            }
        }
    }
}
