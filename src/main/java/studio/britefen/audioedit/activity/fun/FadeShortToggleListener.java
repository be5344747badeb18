/*
 * Works like the long fade option, but for a 1000 ms fade-in. If the fade-in is already 1000, it
 * is switched off; otherwise it is set to 1000, the preview restarts and the button is selected.
 * Choosing short while long is on therefore switches straight from 2000 to 1000.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class FadeShortToggleListener implements View.OnClickListener {
    public final FadeActivity activity;

    public FadeShortToggleListener(FadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 点击短渐变时
        if (activity.music.fadeInDuration == 1000) {
            FadeActivity.stopPreview(activity);
            activity.music.fadeInDuration = 0;
            // The fade button stays selected while a fade-out is still set.
            if (activity.music.fadeOutDuration == 0) {
                if (activity.binding.fadeButton.isSelected()) {
                    activity.binding.fadeButton.setSelected(false);
                }
            }

        } else {
            // 点击短渐变时
            FadeActivity.stopPreview(activity);
            activity.music.fadeInDuration = 1000;
            FadeActivity.startPreview(activity);


            if (!activity.binding.fadeButton.isSelected()) {
                activity.binding.fadeButton.setSelected(true);
            }
        }
    }
}
