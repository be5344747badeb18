/*
 * Routes a click to the first or second static click handler of AudioVolumeSpeedPanelFragment,
 * depending on the mode given at construction.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class AudioVolumeSpeedClickListener implements View.OnClickListener {
    public final int mode;
    public final AudioVolumeSpeedPanelFragment fragment;

    public AudioVolumeSpeedClickListener(AudioVolumeSpeedPanelFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 0 picks the first handler; any other value picks the second.
        switch (mode) {
            case 0:
                AudioVolumeSpeedPanelFragment.onFirstClick(fragment, view);
                break;
            default:
                AudioVolumeSpeedPanelFragment.onSecondClick(fragment, view);
                break;
        }
    }
}
