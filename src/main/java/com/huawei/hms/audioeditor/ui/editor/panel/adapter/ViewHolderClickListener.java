/*
 * One click listener class serves five holder types from different adapters. Each constructor
 * overload stores its holder as Object and records a viewType from 0 to 4. onClick then casts the
 * holder back to that type and calls its static dispatchClick with the clicked view.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import android.view.View;

/**
 * view holder click listener
 */
public final class ViewHolderClickListener implements View.OnClickListener {
    /**
     * view type
     */
    public final int viewType;

    /**
     * holder
     */
    public final Object holder;

    /**
     * Sets viewType 0. The overload is picked at compile time from the holder's static type, which
     * fixes the dispatch onClick will use.
     */
    public ViewHolderClickListener(EnvironmentTypeAdapter.VoiceTypeViewHolder holder) {
        this.viewType = 0;
        this.holder = holder;
    }

    public ViewHolderClickListener(MusicStyleAdapter.MusicStyleViewHolder holder) {
        this.viewType = 1;
        this.holder = holder;
    }

    public ViewHolderClickListener(ReduceNoiseAdapter.ReduceNoiseViewHolder holder) {
        this.viewType = 2;
        this.holder = holder;
    }

    public ViewHolderClickListener(SoundFieldCommonStyleAdapter.SoundFieldCommonStyleViewHolder holder) {
        this.viewType = 3;
        this.holder = holder;
    }

    public ViewHolderClickListener(VoiceChangeAdapter.VoiceTypeViewHolder holder) {
        this.viewType = 4;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Each cast holds only because one constructor sets viewType and holder together. Type 4
        // reaches the default branch, as would any other value.
        switch (viewType) {
            case 0: {
                EnvironmentTypeAdapter.VoiceTypeViewHolder.dispatchClick((EnvironmentTypeAdapter.VoiceTypeViewHolder) this.holder, v);
                break;
            }
            case 1: {
                MusicStyleAdapter.MusicStyleViewHolder.dispatchClick((MusicStyleAdapter.MusicStyleViewHolder) this.holder, v);
                break;
            }
            case 2: {
                ReduceNoiseAdapter.ReduceNoiseViewHolder.dispatchClick((ReduceNoiseAdapter.ReduceNoiseViewHolder) this.holder, v);
                break;
            }
            case 3: {
                SoundFieldCommonStyleAdapter.SoundFieldCommonStyleViewHolder.dispatchClick((SoundFieldCommonStyleAdapter.SoundFieldCommonStyleViewHolder) this.holder, v);
                break;
            }
            default: {
                VoiceChangeAdapter.VoiceTypeViewHolder.dispatchClick((VoiceChangeAdapter.VoiceTypeViewHolder) this.holder, v);
                break;
            }
        }
    }
}
