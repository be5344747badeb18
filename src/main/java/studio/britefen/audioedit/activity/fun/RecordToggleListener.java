/*
 * Toggles between recording and pause on the record screen, with the record button's selected
 * state flipping on each tap. Pausing calls RecordActivity.pauseRecording, pauses the background
 * music and sets PAUSE status. Recording pauses any preview, prepares the background music and
 * enables the finish button. When recordedDuration is 0 it starts a new recording; otherwise it
 * only clears the recorder flag if that flag is set. Finally the chronometer continues from
 * recordedDuration and the status becomes RECORDING.
 */
package studio.britefen.audioedit.activity.fun;

import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;

import java.io.File;

import app.audio.record.AudioRecorder;
import studio.britefen.audioedit.service.RecordService;
import studio.britefen.audioedit.wlmusic.WLMusicPlayer;

public class RecordToggleListener implements View.OnClickListener {
    public final RecordActivity activity;

    public RecordToggleListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This branch selects the button and pauses, while the other branch clears it and records.
        if (!activity.binding.recordButton.isSelected()) {
            activity.binding.recordButton.setSelected(true);

            RecordActivity.pauseRecording(activity);
            if (activity.backgroundPlayer != null) {
                if (activity.backgroundPlayer.started) {
                    activity.backgroundPlayer.pause();
                }
            }
            activity.setStatus(RecordActivity.RecordStatus.PAUSE);
        } else {
            activity.binding.recordButton.setSelected(false);

            //试听的东西
            if (activity.previewPlayer != null && activity.previewPlayer.started) {
                RecordActivity.pausePreview(activity);
            }
            if (activity.backgroundMusic != null) {
                // An existing background player gets the current volume and loop settings and is
                // resumed if stopped. With no player, a new player is built and
                // configured, but play() is not called here.
                if (activity.backgroundPlayer != null) {
                    activity.backgroundPlayer.setVolume(activity.binding.volumeSeekBar.getProgress());
                    activity.backgroundPlayer.setLoop(activity.binding.loopSwitch.isChecked());
                    if (!activity.backgroundPlayer.started) {
                        activity.backgroundPlayer.play();
                    }
                } else {
                    activity.backgroundPlayer = new WLMusicPlayer(
                            activity.backgroundMusic,
                            activity.binding.loopSwitch.isChecked(),
                            new RecordProgressListener(activity)
                    );
                    activity.backgroundPlayer.setVolume(activity.binding.volumeSeekBar.getProgress());
                    activity.backgroundPlayer.setLoop(activity.binding.loopSwitch.isChecked());

                }
            }

            activity.binding.finishButton.setSelected(true);
            // A recordedDuration of zero means a fresh recording, so the tracker is pointed at
            // recordPath before it starts.
            if (activity.recordedDuration == 0) {
                activity.requestTracker.outputFile = new File(activity.recordPath);
                // When the tracker is not paused, Android 8.0 (API 26) and newer start recording
                // through RecordService as a foreground service. Older versions, and a paused
                // tracker, call startRecording directly.
                if (!activity.requestTracker.paused) {
                    Intent intent = new Intent(activity, RecordService.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        activity.startForegroundService(intent);
                    } else {
                        activity.requestTracker.startRecording();
                    }
                } else {
                    activity.requestTracker.startRecording();
                }

            } else {
                // For a recording already under way, the tracker's recorder flag is cleared only
                // when the AudioRecorder's flag is set.
                AudioRecorder requests = (AudioRecorder) activity.requestTracker.requests;
                if (requests != null && requests.flag) {
                    activity.requestTracker.setRecorderFlag(false);
                }
            }
            // The base is moved back by recordedDuration so the display continues from the time
            // already recorded; for example, with 12000 ms recorded it starts at 00:12.
            activity.binding.chronometer.setBase(SystemClock.elapsedRealtime() - activity.recordedDuration);
            activity.binding.chronometer.start();
            activity.setStatus(RecordActivity.RecordStatus.RECORDING);
        }

    }
}
