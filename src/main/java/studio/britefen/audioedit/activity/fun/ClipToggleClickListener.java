/*
 * Click handler that only passes its ClipActivity to the static toggleFadeOut.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class ClipToggleClickListener implements View.OnClickListener {
    public final ClipActivity activity;

    public ClipToggleClickListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClipActivity.toggleFadeOut(activity);
    }
}
