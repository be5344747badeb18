/*
 * Click listener that sends a view click to the confirm or cancel handler of an
 * AudioReduceNoisePanelFragment. The choice is fixed by kind at construction.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class NoiseReduceClickListener implements View.OnClickListener {

    /**
     * Selects which fragment handler onClick() dispatches to.
     */
    public final int kind;

    public final AudioReduceNoisePanelFragment fragment;

    public NoiseReduceClickListener(AudioReduceNoisePanelFragment audioReduceNoisePanelFragment, int kind) {
        this.kind = kind;
        this.fragment = audioReduceNoisePanelFragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 is confirm and any other value is cancel. This is the opposite of
        // MusicStyleClickListener, so kind values cannot be copied between the two panels.
        switch (this.kind) {
            case 0:
                AudioReduceNoisePanelFragment.bridgeSureClick(this.fragment, view);
                return;
            default:
                AudioReduceNoisePanelFragment.bridgeCancelClick(this.fragment, view);
                return;
        }
    }
}
