/*
 * Closes the mixing screen by finishing its activity.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class MixingCloseListener implements View.OnClickListener {
    public final MixingActivity activity;

    public MixingCloseListener(MixingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
