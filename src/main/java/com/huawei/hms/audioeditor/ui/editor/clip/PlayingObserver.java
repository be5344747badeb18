/*
 * Passes each observed Boolean to the play control's setPlaying, which updates its button
 * selection and loading live data but does not notify its callback.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import androidx.lifecycle.Observer;

class PlayingObserver implements Observer {
    public final AudioClipsViewModel viewModel;

    public PlayingObserver(AudioClipsViewModel audioClipsViewModel) {
        this.viewModel = audioClipsViewModel;
    }

    @Override
    public void onChanged(Object obj) {
        AudioClipsViewModel.getPlayControlView(this.viewModel).setPlaying(((Boolean) obj).booleanValue());
    }
}
