/*
 * Routes a click to the first or second static click handler of AudioVolumePanelFragment,
 * depending on the mode fixed at construction.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class AudioVolumeClickListener implements View.OnClickListener {
    public final int mode;
    public final AudioVolumePanelFragment fragment;

    public AudioVolumeClickListener(AudioVolumePanelFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 selects the first handler; every other mode selects the second.
        switch (mode) {
            case 0:
                AudioVolumePanelFragment.onFirstClick(fragment, view);
                break;
            default:
                AudioVolumePanelFragment.onSecondClick(fragment, view);
                break;
        }
    }
}
