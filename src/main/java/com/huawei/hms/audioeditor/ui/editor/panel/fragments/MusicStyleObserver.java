/*
 * LiveData observer that gives an AudioMusicStylePanelFragment either its style list or a track
 * mode value. Which handler runs is fixed by kind at construction.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.lifecycle.Observer;

import java.util.List;

public final class MusicStyleObserver implements Observer {

    /**
     * Selects which fragment handler onChanged() dispatches to.
     */
    public final int kind;

    public final AudioMusicStylePanelFragment fragment;

    public MusicStyleObserver(AudioMusicStylePanelFragment audioMusicStylePanelFragment, int kind) {
        this.kind = kind;
        this.fragment = audioMusicStylePanelFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Observer is raw, so the value is cast here. A kind 0 observer must watch a List source
        // and any other kind an Integer source, or onChanged throws ClassCastException.
        switch (this.kind) {
            case 0:
                AudioMusicStylePanelFragment.bridgeSetStyleList(this.fragment, (List) value);
                return;
            default:
                AudioMusicStylePanelFragment.bridgeTrackModeChanged(this.fragment, (Integer) value);
                return;
        }
    }
}
