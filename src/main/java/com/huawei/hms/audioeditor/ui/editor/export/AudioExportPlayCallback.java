/*
 * Receives playback events from the editor SDK and applies them to the activity's time label, seek
 * bar, play button and its play-started and paused flags. Each event is posted through
 * runOnUiThread so the views are only touched on the UI thread: progress goes through a lambda,
 * while failure, stop and finish go through AudioExportRunnable codes 0, 1 and 2. Those codes call
 * back into resetUi, pausePlayback and resetPlayback through the static entry points at the
 * bottom. The three differ mainly in whether the activity holds a MediaPlayer, which is driven
 * directly, or has none, in which case the SDK timeline is driven instead.
 */
package com.huawei.hms.audioeditor.ui.editor.export;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.ui.common.utils.DateTimeUtil;

class AudioExportPlayCallback implements HuaweiAudioEditor.PlayCallback {

    public final AudioExportActivity activity;

    public AudioExportPlayCallback(AudioExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayFailed() {
        activity.runOnUiThread(new AudioExportRunnable(this, 0));
    }

    @Override
    public void onPlayFinished() {
        activity.runOnUiThread(new AudioExportRunnable(this, 2));
    }

    @Override
    public void onPlayProgress(long progress) {
        activity.runOnUiThread(() -> updateProgress(progress));
    }

    @Override
    public void onPlayStopped() {
        activity.runOnUiThread(new AudioExportRunnable(this, 1));
    }

    private void updateProgress(long progress) {
        AudioExportActivity.getCurrentTimeView(activity).setText(DateTimeUtil.formatLocalTimeShort(progress));
        // The long progress is narrowed to int for the seek bar, so a value above
        // Integer.MAX_VALUE would wrap to a negative position.
        AudioExportActivity.getSeekBar(activity).setProgress((int) progress);
    }

    private void resetPlayback() {
        AudioExportActivity.setPlayStarted(activity, false);
        AudioExportActivity.setPaused(activity, false);
        // Without a MediaPlayer the preview runs on the SDK timeline, so rewinding means pausing
        // the timeline and seeking it to 0. Otherwise only the player is sought to the start.
        if (AudioExportActivity.getMediaPlayer(activity)== null) {
            HuaweiAudioEditor.getInstance().pauseTimeLine();
            HuaweiAudioEditor.getInstance().seekTimeLine(0L);
        } else {
            AudioExportActivity.getMediaPlayer(activity).seekTo(0);
        }
        AudioExportActivity.getCurrentTimeView(activity).setText(DateTimeUtil.formatLocalTimeShort(0L));
        AudioExportActivity.getSeekBar(activity).setProgress(0);
        AudioExportActivity.getPlayButton(activity).setSelected(false);
    }

    private void pausePlayback() {
        if (AudioExportActivity.getMediaPlayer(activity)!= null) {
            AudioExportActivity.getMediaPlayer(activity).pause();
            // Only the MediaPlayer path moves the bar back to 0, and the time label and flags are
            // left as they were.
            AudioExportActivity.getSeekBar(activity).setProgress(0);
        }
        AudioExportActivity.getPlayButton(activity).setSelected(false);
    }

    /**
     * Clears the flags and controls without touching the player or timeline; it runs when playback
     * fails.
     */
    private void resetUi() {
        AudioExportActivity.setPlayStarted(activity, false);
        AudioExportActivity.setPaused(activity, false);
        AudioExportActivity.getCurrentTimeView(activity).setText(DateTimeUtil.formatLocalTimeShort(0L));
        AudioExportActivity.getSeekBar(activity).setProgress(0);
        AudioExportActivity.getPlayButton(activity).setSelected(false);
    }

    // Entry points used by AudioExportRunnable.
    public static void pausePlaybackFor(AudioExportPlayCallback callback) {
        callback.pausePlayback();
    }

    public static void resetUiFor(AudioExportPlayCallback callback) {
        callback.resetUi();
    }

    public static void resetPlaybackFor(AudioExportPlayCallback callback) {
        callback.resetPlayback();
    }
}
