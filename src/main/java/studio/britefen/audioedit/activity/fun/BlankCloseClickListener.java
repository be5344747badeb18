/*
 * Closes the blank screen when its close button is tapped.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class BlankCloseClickListener implements View.OnClickListener {
    public final BlankActivity activity;

    public BlankCloseClickListener(BlankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
