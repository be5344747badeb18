/*
 * Runs deferred UI work for either the play callback or the activity, selected by a type code.
 * Codes 0, 1 and 2 reset the UI, pause, or rewind playback. The activity constructor fixes code 3,
 * and that or any other code runs the activity's UI task.
 */
package com.huawei.hms.audioeditor.ui.editor.export;

public final class AudioExportRunnable implements Runnable {
    public final int type;

    public final Object target;

    public AudioExportRunnable(AudioExportActivity activity) {
        this.type = 3;
        this.target = activity;
    }

    public AudioExportRunnable(AudioExportPlayCallback playCallback, int type) {
        this.type = type;
        this.target = playCallback;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // The target must match the code: codes 0 to 2 need a play callback, or the cast
                // throws.
                AudioExportPlayCallback.resetUiFor((AudioExportPlayCallback) target);
                return;
            case 1:
                AudioExportPlayCallback.pausePlaybackFor((AudioExportPlayCallback) target);
                return;
            case 2:
                AudioExportPlayCallback.resetPlaybackFor((AudioExportPlayCallback) target);
                return;
            default:
                AudioExportActivity.handleUiTask((AudioExportActivity) target);
        }
    }
}
