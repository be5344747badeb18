/*
 * Routes a click to the first or second static click handler of AudioVoiceChangeFragment,
 * depending on the mode fixed at construction.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class AudioVoiceChangeClickListener implements View.OnClickListener {
    public final int mode;
    public final AudioVoiceChangeFragment fragment;

    public AudioVoiceChangeClickListener(AudioVoiceChangeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 selects the first handler; any other mode selects the second.
        switch (mode) {
            case 0:
                AudioVoiceChangeFragment.onFirstClick(fragment, view);
                break;
            default:
                AudioVoiceChangeFragment.onSecondClick(fragment, view);
                break;
        }
    }
}
