/*
 * Closes the clip screen by finishing its activity when the close control is tapped.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class ClipCloseClickListener implements View.OnClickListener {
    public final ClipActivity activity;

    public ClipCloseClickListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
