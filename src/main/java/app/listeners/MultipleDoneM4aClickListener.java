/*
 * Switches the multi-file done screen's output format to m4a when clicked, by way of the
 * activity's format field.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import studio.britefen.audioedit.activity.MultipleDoneActivity;

/**
 * M4a format click listener
 */
public class MultipleDoneM4aClickListener implements View.OnClickListener {
    private final MultipleDoneActivity activity;

    public MultipleDoneM4aClickListener(MultipleDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reselecting m4a does nothing; otherwise the static resetFormat clears the old choice
        // before the field changes and applyFormat runs.
        if (!TextUtils.equals(activity.format, "m4a")) {
            MultipleDoneActivity.resetFormat(activity);
            activity.format = "m4a";
            activity.applyFormat();
        }
    }
}
