/*
 * Switches the multi-file done screen's output format to wav when clicked.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import studio.britefen.audioedit.activity.MultipleDoneActivity;

public class MultipleDoneWavClickListener implements View.OnClickListener {
    private final MultipleDoneActivity activity;

    public MultipleDoneWavClickListener(MultipleDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reselecting wav does nothing; otherwise the static resetFormat clears the old choice
        // before the field changes and applyFormat runs.
        if (!TextUtils.equals(activity.format, "wav")) {
            MultipleDoneActivity.resetFormat(activity);
            activity.format = "wav";
            activity.applyFormat();
        }
    }
}
