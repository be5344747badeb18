/*
 * Click listener that sends a view click to the cancel or confirm handler of an
 * AudioMusicStylePanelFragment. One class serves both buttons, and the choice is fixed at
 * construction.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class MusicStyleClickListener implements View.OnClickListener {

    /**
     * Selects which fragment handler onClick() dispatches to.
     */
    public final int kind;

    public final AudioMusicStylePanelFragment fragment;

    public MusicStyleClickListener(AudioMusicStylePanelFragment audioMusicStylePanelFragment, int kind) {
        this.kind = kind;
        this.fragment = audioMusicStylePanelFragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 is cancel and every other value goes to bridgeSureClick, which is the reverse of
        // NoiseReduceClickListener.
        switch (this.kind) {
            case 0:
                AudioMusicStylePanelFragment.bridgeCancelClick(this.fragment, view);
                return;
            default:
                AudioMusicStylePanelFragment.bridgeSureClick(this.fragment, view);
                return;
        }
    }
}
