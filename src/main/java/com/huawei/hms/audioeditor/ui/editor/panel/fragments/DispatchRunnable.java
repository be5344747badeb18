package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.ui.common.widget.dialog.SoundSeparationTipsDialog;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects which target method run() dispatches to.
     */
    public final int kind;

    public final Object target;

    public DispatchRunnable(RecorderCallback recorderCallback) {
        this.kind = 0;
        this.target = recorderCallback;
    }

    public DispatchRunnable(RenderDownloadCallback renderDownloadCallback) {
        this.kind = 1;
        this.target = renderDownloadCallback;
    }

    public DispatchRunnable(SoundSeparationTipsDialog soundSeparationTipsDialog) {
        this.kind = 2;
        this.target = soundSeparationTipsDialog;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RecorderCallback.refreshTime((RecorderCallback) this.target);
                return;
            case 1:
                RenderDownloadCallback.closeClipsFrom((RenderDownloadCallback) this.target);
                return;
            default:
                BaseSeparationPanelFragment.dismissTipsDialog((SoundSeparationTipsDialog) this.target);
                return;
        }
    }
}
