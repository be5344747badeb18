/*
 * Reads the fade panel's starting values from the shared edit model on each call, giving 0 when
 * the timeline has no asset; setEditViewModel must run first.
 */
package com.huawei.hms.audioeditor.ui.p;

import androidx.lifecycle.ViewModel;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;

/**
 * The fade panel's values: the selected asset's length and fades (the first asset when none is selected).
 */
public class AudioFadeViewModel extends ViewModel {
    private AudioEditViewModel editViewModel;

    public void setEditViewModel(AudioEditViewModel editViewModel) {
        this.editViewModel = editViewModel;
    }

    private HAEAudioAsset asset() {
        HAEAudioAsset selected = editViewModel.getSelectedAsset();
        // Each getter resolves the asset afresh, so a selection change shows on the next read.
        if (selected == null && !editViewModel.getAudioAssets().isEmpty()) {
            selected = editViewModel.getAudioAssets().get(0);
        }
        return selected;
    }

    public long getDurationMs() {
        return asset() == null ? 0 : asset().getDuration();
    }

    public int getFadeInMs() {
        return asset() == null ? 0 : asset().getFadeInTime();
    }

    public int getFadeOutMs() {
        return asset() == null ? 0 : asset().getFadeOutTime();
    }
}
