/*
 * Switches the multi-file done screen's output format to flac when clicked.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import studio.britefen.audioedit.activity.MultipleDoneActivity;

public class MultipleDoneFlacClickListener implements View.OnClickListener {
    private final MultipleDoneActivity activity;

    public MultipleDoneFlacClickListener(MultipleDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reselecting flac does nothing; otherwise the static resetFormat clears the old choice
        // before the field changes and applyFormat runs.
        if (!TextUtils.equals(activity.format, "flac")) {
            MultipleDoneActivity.resetFormat(activity);
            activity.format = "flac";
            activity.applyFormat();
        }
    }
}
