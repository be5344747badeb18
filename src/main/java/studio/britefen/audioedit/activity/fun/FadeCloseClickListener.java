/*
 * Closes the fade screen when its close button is tapped.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class FadeCloseClickListener implements View.OnClickListener {
    public final FadeActivity activity;

    public FadeCloseClickListener(FadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
