/*
 * Closes the select-audio screen on click without setting a result, so the caller gets whatever
 * result was set earlier, by default RESULT_CANCELED.
 */
package app.selectaudio.handlers;

import android.view.View;

import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;

public class FinishClickListener implements View.OnClickListener {

    private final SelectAudioActivity activity;

    public FinishClickListener(SelectAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
