/*
 * Opens the audio picker from the record screen with the same arguments as the mixing screen uses,
 * but without pausing anything first.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;

public class RecordSelectClickListener implements View.OnClickListener {
    public final RecordActivity activity;

    public RecordSelectClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SelectAudioActivity.startForResult(activity, -1, 1000);
    }
}
