/*
 * Routes a click to the first or second static click handler of AudioEnvironmentPanelFragment,
 * depending on the mode fixed at construction.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class AudioEnvironmentClickListener implements View.OnClickListener {
    public final int mode;
    public final AudioEnvironmentPanelFragment fragment;

    public AudioEnvironmentClickListener(AudioEnvironmentPanelFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 0 selects the first handler; every other mode selects the second.
        switch (mode) {
            case 0:
                AudioEnvironmentPanelFragment.onFirstClick(fragment, view);
                break;
            default:
                AudioEnvironmentPanelFragment.onSecondClick(fragment, view);
                break;
        }
    }
}
