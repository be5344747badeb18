/*
 * Routes a click to the first or second static click handler of AudioFadeInOutPanelFragment
 * according to the mode given at construction.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class AudioFadeInOutClickListener implements View.OnClickListener {
    public final int mode;
    public final AudioFadeInOutPanelFragment fragment;

    public AudioFadeInOutClickListener(AudioFadeInOutPanelFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 picks the first handler; any other value picks the second.
        switch (mode) {
            case 0:
                AudioFadeInOutPanelFragment.onFirstClick(fragment, view);
                break;
            default:
                AudioFadeInOutPanelFragment.onSecondClick(fragment, view);
                break;
        }
    }
}
