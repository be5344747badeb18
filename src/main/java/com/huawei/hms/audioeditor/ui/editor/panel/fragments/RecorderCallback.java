package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.common.recorder.RecorderListener;
import com.huawei.hms.audioeditor.ui.common.utils.DateTimeUtil;

/**
 * Receives recorder events for AudioRecorderPanelFragment and moves the screen updates onto the UI
 * thread. Progress events update the time label and the level display. The stop event clears the
 * fragment's recording flag and posts a follow-up on the UI thread. refreshTime lets other classes
 * reach the private time refresh.
 */
class RecorderCallback implements RecorderListener {

    public final AudioRecorderPanelFragment fragment;

    public RecorderCallback(AudioRecorderPanelFragment audioRecorderPanelFragment) {
        this.fragment = audioRecorderPanelFragment;
    }

    /**
     * Shows the fragment's recorded time, then passes its elapsed time to updateRecordTime.
     */
    private void updateTimeDisplay() {
        String formatLocalTime = DateTimeUtil.formatLocalTime(AudioRecorderPanelFragment.getRecordedTime(this.fragment));
        AudioRecorderPanelFragment.getTimeTextView(this.fragment).setText(formatLocalTime);
        AudioRecorderPanelFragment.updateRecordTime(this.fragment, AudioRecorderPanelFragment.getElapsedTime(this.fragment));
    }

    @Override
    public void onRecordProgress(int audioLevel, float currentRecorderTime) {
        // The level is logged on every progress event, before the attachment check.
        SmartLog.d("AudioRecorderPanelFragment", "" + audioLevel);
        // A detached fragment has no activity, so the update is dropped rather than queued.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(() -> updateProgress(currentRecorderTime, audioLevel));
        }
    }

    private void updateProgress(float currentRecorderTime, int audioLevel) {
        // The float time is truncated to long before formatting, so 1234.9 is shown as 1234.
        String formatLocalTime = DateTimeUtil.formatLocalTime((long) currentRecorderTime);
        AudioRecorderPanelFragment.getTimeTextView(this.fragment).setText(formatLocalTime);
        AudioRecorderPanelFragment.getRecorder(this.fragment).setProgress(audioLevel);
    }

    @Override
    public void onRecordStopped() {
        // The flag is cleared first, so it is false even when the fragment is detached and nothing
        // is posted.
        AudioRecorderPanelFragment.setRecording(this.fragment, false);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new DispatchRunnable(this));
        }
    }

    /**
     * Static entry point to the private updateTimeDisplay that takes the callback as an explicit
     * argument.
     */
    public static void refreshTime(RecorderCallback recorderCallback) {
        recorderCallback.updateTimeDisplay();
    }
}
