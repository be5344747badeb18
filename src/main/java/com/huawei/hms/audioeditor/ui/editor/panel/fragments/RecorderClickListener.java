/*
 * Click listener that sends a click on one of the recorder panel's controls to the matching
 * AudioRecorderPanelFragment handler. Which control it serves is fixed by kind.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class RecorderClickListener implements View.OnClickListener {

    /**
     * Selects which fragment handler onClick() dispatches to.
     */
    public final int kind;

    public final AudioRecorderPanelFragment fragment;

    public RecorderClickListener(AudioRecorderPanelFragment audioRecorderPanelFragment, int kind) {
        this.kind = kind;
        this.fragment = audioRecorderPanelFragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 records, 1 saves, 2 cancels, and every other value, such as 3, discards. The
        // clicked view is passed on unchanged.
        switch (this.kind) {
            case 0:
                AudioRecorderPanelFragment.onRecordClick(this.fragment, view);
                return;
            case 1:
                AudioRecorderPanelFragment.onSaveClick(this.fragment, view);
                return;
            case 2:
                AudioRecorderPanelFragment.onCancelClick(this.fragment, view);
                return;
            default:
                AudioRecorderPanelFragment.onDiscardClick(this.fragment, view);
                return;
        }
    }
}
