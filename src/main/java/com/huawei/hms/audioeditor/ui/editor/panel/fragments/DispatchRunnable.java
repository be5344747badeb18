package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

/**
 * Runs the space-render download callback's loading display on the UI thread. (Its other two
 * kinds, for the recorder and the separation tips dialog, went with those panels, which are not
 * in the tree.)
 */
public final class DispatchRunnable implements Runnable {

    public final RenderDownloadCallback target;

    public DispatchRunnable(RenderDownloadCallback renderDownloadCallback) {
        this.target = renderDownloadCallback;
    }

    @Override
    public final void run() {
        RenderDownloadCallback.closeClipsFrom(this.target);
    }
}
