/*
 * Handles the fade-out button on the clip screen. With no fade-out set, it calls toggleFadeOut.
 * Otherwise it shows FadeDialog with the current duration preselected, and
 * FadeDurationSelectListener receives the user's pick.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.dialog.FadeDialog;

public class FadeOutClickListener implements View.OnClickListener {
    public final ClipActivity activity;

    public FadeOutClickListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Non-positive means fade-out is currently off.
        if (activity.music.fadeOutDuration <= 0) {
            ClipActivity.toggleFadeOut(activity);
        } else {
            FadeDialog.Type type = FadeDialog.Type.Time_1;
            // Whole seconds from 2000 to 5000 ms select Time_2 to Time_5. 1000 ms and every
            // unmatched value, such as 1500, keep Time_1.
            switch ((int) activity.music.fadeOutDuration) {
                case 2000:
                    type = FadeDialog.Type.Time_2;
                    break;
                case 3000:
                    type = FadeDialog.Type.Time_3;
                    break;
                case 4000:
                    type = FadeDialog.Type.Time_4;
                    break;
                case 5000:
                    type = FadeDialog.Type.Time_5;
                    break;
                case 1000:
                default:
                    break;
            }
            // The result listener here is FadeDurationSelectListener, not the fade-in callback.
            FadeDialog dialog = new FadeDialog(activity, R.style.progress_dialog, "淡出", type, new FadeDurationSelectListener(activity));
            dialog.show();
        }
    }
}
