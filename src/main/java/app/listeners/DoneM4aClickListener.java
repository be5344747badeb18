/*
 * Switches the done screen's output format to m4a when clicked.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import studio.britefen.audioedit.activity.DoneActivity;

public class DoneM4aClickListener implements View.OnClickListener {
    private final DoneActivity activity;

    public DoneM4aClickListener(DoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicking the format that is already selected does nothing; otherwise the old selection
        // is reset before format changes and applyFormat runs.
        if (!TextUtils.equals(activity.format, "m4a")) {
            activity.resetFormat();
            activity.format = "m4a";
            activity.applyFormat();
        }
    }
}
