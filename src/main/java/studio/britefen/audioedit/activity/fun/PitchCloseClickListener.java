/*
 * Closes PitchActivity when the close button is tapped.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class PitchCloseClickListener implements View.OnClickListener {
    private final PitchActivity activity;

    public PitchCloseClickListener(PitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
