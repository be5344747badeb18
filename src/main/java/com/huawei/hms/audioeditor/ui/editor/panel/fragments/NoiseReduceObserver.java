/*
 * LiveData observer that gives an AudioReduceNoisePanelFragment either its noise list or a track
 * mode value. Which handler runs is fixed by kind at construction.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.lifecycle.Observer;

import java.util.List;

public final class NoiseReduceObserver implements Observer {

    /**
     * Selects which fragment handler onChanged() dispatches to.
     */
    public final int kind;

    public final AudioReduceNoisePanelFragment fragment;

    public NoiseReduceObserver(AudioReduceNoisePanelFragment audioReduceNoisePanelFragment, int kind) {
        this.kind = kind;
        this.fragment = audioReduceNoisePanelFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Because Observer is raw, kind 0 must observe a List source and every other kind an
        // Integer source. A mismatch throws ClassCastException when a value arrives.
        switch (this.kind) {
            case 0:
                AudioReduceNoisePanelFragment.bridgeSetNoiseList(this.fragment, (List) value);
                return;
            default:
                AudioReduceNoisePanelFragment.bridgeTrackModeChanged(this.fragment, (Integer) value);
                return;
        }
    }
}
