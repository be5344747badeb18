/*
 * Each run calls tick() once on the object the fragment returns from getRecorder, so repeated
 * posting advances it step by step.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

class RecorderTickRunnable implements Runnable {

    public final AudioRecorderPanelFragment fragment;

    public RecorderTickRunnable(AudioRecorderPanelFragment audioRecorderPanelFragment) {
        this.fragment = audioRecorderPanelFragment;
    }

    @Override
    public void run() {
        AudioRecorderPanelFragment.getRecorder(this.fragment).tick();
    }
}
