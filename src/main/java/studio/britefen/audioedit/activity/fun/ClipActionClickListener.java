/*
 * Starts the trim export by passing the clip screen to ClipActivity.clip when the action control
 * is tapped.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class ClipActionClickListener implements View.OnClickListener {
    public final ClipActivity activity;

    public ClipActionClickListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClipActivity.clip(activity);
    }
}
