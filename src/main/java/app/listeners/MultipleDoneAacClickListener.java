/*
 * Switches the multi-file done screen's output format to aac when clicked.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import studio.britefen.audioedit.activity.MultipleDoneActivity;

public class MultipleDoneAacClickListener implements View.OnClickListener {
    private final MultipleDoneActivity activity;

    public MultipleDoneAacClickListener(MultipleDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reselecting aac does nothing; otherwise the static resetFormat clears the old choice
        // before the field changes and applyFormat runs.
        if (!TextUtils.equals(activity.format, "aac")) {
            MultipleDoneActivity.resetFormat(activity);
            activity.format = "aac";
            activity.applyFormat();
        }
    }
}
