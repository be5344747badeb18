/*
 * Switches the done screen's output format to flac when clicked.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import studio.britefen.audioedit.activity.DoneActivity;

public class DoneFlacClickListener implements View.OnClickListener {
    private final DoneActivity activity;

    public DoneFlacClickListener(DoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicking the format that is already selected does nothing; otherwise the old selection
        // is reset before format changes and applyFormat runs.
        if (!TextUtils.equals(activity.format, "flac")) {
            activity.resetFormat();
            activity.format = "flac";
            activity.applyFormat();
        }
    }
}
