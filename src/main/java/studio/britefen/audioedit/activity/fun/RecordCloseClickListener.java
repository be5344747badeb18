/*
 * Closes the record screen when its close button is tapped.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class RecordCloseClickListener implements View.OnClickListener {
    public final RecordActivity activity;

    public RecordCloseClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
