/*
 * Routes a click to one of four static handlers of AudioCopyPanelFragment by the mode given at
 * construction, so several controls of the copy panel can share this class.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class AudioCopyClickListener implements View.OnClickListener {
    public final int mode;
    public final AudioCopyPanelFragment fragment;

    public AudioCopyClickListener(AudioCopyPanelFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0, 1 and 2 select the first three handlers; any other mode, not just 3, falls
        // through to the fourth.
        switch (mode) {
            case 0:
                AudioCopyPanelFragment.onFirstClick(fragment, view);
                break;
            case 1:
                AudioCopyPanelFragment.onSecondClick(fragment, view);
                break;
            case 2:
                AudioCopyPanelFragment.onThirdClick(fragment, view);
                break;
            default:
                AudioCopyPanelFragment.onFourthClick(fragment, view);
                break;
        }
    }
}
