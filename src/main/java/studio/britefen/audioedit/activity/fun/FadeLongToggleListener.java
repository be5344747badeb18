/*
 * Toggles a 2000 ms fade-in on the fade screen. Tapping while the fade-in is already 2000 turns it
 * off, and the fade button is cleared only when fade-out is also 0. Any other value, including
 * 1000 from the short option, is replaced by 2000, after which the preview restarts and the fade
 * button is selected.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class FadeLongToggleListener implements View.OnClickListener {
    public final FadeActivity activity;

    public FadeLongToggleListener(FadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.music.fadeInDuration == 2000) {
            // The preview is stopped before the value changes, and it is restarted only when a
            // fade is being switched on.
            FadeActivity.stopPreview(activity);
            activity.music.fadeInDuration = 0;
            if (activity.music.fadeOutDuration == 0) {
                if (activity.binding.fadeButton.isSelected()) {
                    activity.binding.fadeButton.setSelected(false);
                }
            }
        } else {
            FadeActivity.stopPreview(activity);
            activity.music.fadeInDuration = 2000;
            FadeActivity.startPreview(activity);

            if (!activity.binding.fadeButton.isSelected()) {
                activity.binding.fadeButton.setSelected(true);
            }
        }
    }
}
