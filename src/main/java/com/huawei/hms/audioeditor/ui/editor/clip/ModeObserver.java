/*
 * Copies each observed Boolean into the view model's replay-selected flag and onto the play
 * control's replay button, keeping both in step.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import androidx.lifecycle.Observer;

class ModeObserver implements Observer {
    public final AudioClipsViewModel viewModel;

    public ModeObserver(AudioClipsViewModel audioClipsViewModel) {
        this.viewModel = audioClipsViewModel;
    }

    @Override
    public void onChanged(Object obj) {
        AudioClipsViewModel.setReplaySelected(this.viewModel, ((Boolean) obj).booleanValue());

        AudioClipsViewModel.getPlayControlView(this.viewModel).setReplaySelected(((Boolean) obj).booleanValue());
    }
}
