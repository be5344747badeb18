/*
 * Switches the multi-file done screen's output format to mp3 when clicked, by way of the
 * activity's format field.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import studio.britefen.audioedit.activity.MultipleDoneActivity;

/**
 * Mp3 format click listener
 */
public class MultipleDoneMp3ClickListener implements View.OnClickListener {
    private final MultipleDoneActivity activity;

    public MultipleDoneMp3ClickListener(MultipleDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reselecting mp3 does nothing; otherwise the static resetFormat clears the old choice
        // before the field changes and applyFormat runs.
        if (!TextUtils.equals(activity.format, "mp3")) {
            MultipleDoneActivity.resetFormat(activity);
            activity.format = "mp3";
            activity.applyFormat();
        }
    }
}
