/*
 * Routes a click to the first or second static click handler of BaseSeparationPanelFragment,
 * depending on the mode given at construction.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class BaseSeparationClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseSeparationPanelFragment fragment;

    public BaseSeparationClickListener(BaseSeparationPanelFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 picks the first handler; every other mode picks the second.
        switch (mode) {
            case 0:
                BaseSeparationPanelFragment.onFirstClick(fragment, view);
                break;
            default:
                BaseSeparationPanelFragment.onSecondClick(fragment, view);
                break;
        }
    }
}
