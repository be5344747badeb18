/*
 * Previews the recording on the record screen. A recordedDuration of zero shows a toast. Otherwise
 * a missing, finished or stopped previewPlayer leads to RecordActivity.startPreview, and a playing
 * one is paused with pausePreview.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;
import android.widget.Toast;

public class RecordPlayClickListener implements View.OnClickListener {
    public final RecordActivity activity;

    public RecordPlayClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.recordedDuration == 0) {
            Toast.makeText(activity, "录音时长为0", Toast.LENGTH_LONG).show();
            return;
        }


        if (activity.previewPlayer != null) {
            if (activity.previewPlayer.completed) {
                RecordActivity.startPreview(activity);
            } else {
                if (activity.previewPlayer.started) {
                    RecordActivity.pausePreview(activity);
                } else {
                    RecordActivity.startPreview(activity);
                }
            }

        } else {
            RecordActivity.startPreview(activity);
        }
    }
}
