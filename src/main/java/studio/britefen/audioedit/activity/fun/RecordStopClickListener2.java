/*
 * Stops and resets recording: it clears recordedDuration, deselects the finish button and resets
 * the chronometer. If a request tracker exists, it clears the recorder flags on the tracker and on
 * its AudioRecorder, then stops RecordService. The background player is paused, released and set
 * to null, and the screen returns to START status.
 */
package studio.britefen.audioedit.activity.fun;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import app.audio.record.AudioRecorder;
import studio.britefen.audioedit.service.RecordService;

public class RecordStopClickListener2 implements View.OnClickListener {
    public final RecordActivity activity;

    public RecordStopClickListener2(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recordedDuration = 0;
        activity.binding.finishButton.setSelected(false);

        activity.binding.chronometer.stop();
        // Setting the base to the current time makes the chronometer read zero again.
        activity.binding.chronometer.setBase(SystemClock.elapsedRealtime());

        if (activity.requestTracker != null) {
            activity.requestTracker.setRecorderFlag(false);
            AudioRecorder requests = (AudioRecorder) activity.requestTracker.requests;
            if (requests != null) {
                requests.flag = false;
                requests.pause = false;
            }
            activity.stopService(new Intent(activity, RecordService.class));
        }

        //试听的删了
        if (activity.backgroundPlayer != null) {
            if (activity.backgroundPlayer.started) {
                activity.backgroundPlayer.pause();
            }
            activity.backgroundPlayer.release();
            // Setting the field to null makes RecordToggleListener build a fresh WLMusicPlayer the
            // next time recording starts.
            activity.backgroundPlayer = null;
        }
        activity.setStatus(RecordActivity.RecordStatus.START);


    }
}
