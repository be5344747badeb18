/*
 * Keeps playback in step with the user dragging the seek bar, for a MediaPlayer preview or, when
 * the activity has no player, for the SDK timeline. Touch start pauses the source and drops the
 * pending refresh message. Each user-driven change seeks and updates the label. Touch release
 * resumes from the bar's position and re-arms message 1000. The activity's play-started and paused
 * flags are only written on the timeline path.
 */
package com.huawei.hms.audioeditor.ui.editor.export;

import android.widget.SeekBar;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.ui.common.utils.DateTimeUtil;

class AudioExportSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final AudioExportActivity activity;

    public AudioExportSeekBarListener(AudioExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls, such as those from the play callback, arrive with
        // fromUser false and are ignored, so they never trigger a seek.
        if (fromUser) {
            if (AudioExportActivity.getMediaPlayer(activity)!= null) {
                // Seeking an unprepared player is skipped, but the label, bar and button below
                // still update.
                if (AudioExportActivity.isPlayerPrepared(activity)) {
                    AudioExportActivity.getMediaPlayer(activity).seekTo(progress);
                }
            } else {
                AudioExportActivity.setPlayStarted(activity, true);
                AudioExportActivity.setPaused(activity, false);
                HuaweiAudioEditor.getInstance().seekTimeLine(progress);
            }
            AudioExportActivity.getCurrentTimeView(activity).setText(DateTimeUtil.formatLocalTimeShort(progress));
            AudioExportActivity.getSeekBar(activity).setProgress(progress);
            AudioExportActivity.getPlayButton(activity).setSelected(true);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (AudioExportActivity.getMediaPlayer(activity)!= null) {
            if (AudioExportActivity.isPlayerPrepared(activity)) {
                AudioExportActivity.getMediaPlayer(activity).pause();
            }

            if (AudioExportActivity.getHandler(activity) != null) {
                // Message 1000 is the one re-sent with the update delay on release. Clearing it
                // here keeps it from firing while the user drags.
                AudioExportActivity.getHandler(activity).removeMessages(1000);
            }
        } else {
            AudioExportActivity.setPlayStarted(activity, true);
            AudioExportActivity.setPaused(activity, true);
            HuaweiAudioEditor.getInstance().pauseTimeLine();
        }
        AudioExportActivity.getPlayButton(activity).setSelected(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (AudioExportActivity.getMediaPlayer(activity) != null) {
            if (AudioExportActivity.isPlayerPrepared(activity)) {
                AudioExportActivity.getMediaPlayer(activity).start();

                if (AudioExportActivity.getHandler(activity) != null) {
                    AudioExportActivity.getHandler(activity).removeMessages(1000);
                    AudioExportActivity.getHandler(activity).sendEmptyMessageDelayed(1000, AudioExportActivity.getUpdateDelay(activity));
                }
            } else {
                // An unprepared player is prepared from the activity's audio path instead of being
                // started.
                AudioExportActivity.preparePlayer(activity, AudioExportActivity.getAudioPath(activity));
            }
        } else {
            AudioExportActivity.setPlayStarted(activity, true);
            AudioExportActivity.setPaused(activity, false);
            // The timeline plays from the released bar position up to its end time.
            HuaweiAudioEditor.getInstance().playTimeLine(seekBar.getProgress(),
                        AudioExportActivity.getTimeLine(activity).getEndTime());
        }
        AudioExportActivity.getPlayButton(activity).setSelected(true);
    }

}
