/*
 * Stores each observed Long as the view model's play end time; a null value would throw
 * NullPointerException on unboxing.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import androidx.lifecycle.Observer;

class PositionObserver implements Observer {
    public final AudioClipsViewModel viewModel;

    public PositionObserver(AudioClipsViewModel audioClipsViewModel) {
        this.viewModel = audioClipsViewModel;
    }

    @Override
    public void onChanged(Object obj) {
        AudioClipsViewModel.setPlayEndTime(this.viewModel, ((Long) obj).longValue());
    }
}
