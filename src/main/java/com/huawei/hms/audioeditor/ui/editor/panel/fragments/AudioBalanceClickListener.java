/*
 * Routes a click to one of three static handlers of AudioBalancePanelFragment, chosen by the mode
 * fixed at construction, so one class can serve several buttons of that panel.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class AudioBalanceClickListener implements View.OnClickListener {
    public final int mode;
    public final AudioBalancePanelFragment fragment;

    public AudioBalanceClickListener(AudioBalancePanelFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 and 1 pick the first and second handler; every other value, not just 2, goes to
        // the third.
        switch (mode) {
            case 0:
                AudioBalancePanelFragment.onFirstClick(fragment, view);
                break;
            case 1:
                AudioBalancePanelFragment.onSecondClick(fragment, view);
                break;
            default:
                AudioBalancePanelFragment.onThirdClick(fragment, view);
                break;
        }
    }
}
