/*
 * Runnable that starts or stops the AudioRecorderPanelFragment timer when run, so either step can
 * be posted to another thread or handler.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

public final class RecorderRunnable implements Runnable {

    /**
     * Selects which fragment method run() dispatches to.
     */
    public final int kind;

    public final AudioRecorderPanelFragment fragment;

    public RecorderRunnable(AudioRecorderPanelFragment audioRecorderPanelFragment, int kind) {
        this.kind = kind;
        this.fragment = audioRecorderPanelFragment;
    }

    @Override
    public final void run() {
        // Kind 0 starts the timer and every other value stops it.
        switch (this.kind) {
            case 0:
                AudioRecorderPanelFragment.startTimer(this.fragment);
                return;
            default:
                AudioRecorderPanelFragment.stopTimer(this.fragment);
                return;
        }
    }
}
