/*
 * Turns each observed seek position into the view model's play position and, unless the skip flag
 * is set, into the play control's displayed time.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import androidx.lifecycle.Observer;

class SeekObserver implements Observer {
    public final AudioClipsViewModel viewModel;

    public SeekObserver(AudioClipsViewModel audioClipsViewModel) {
        this.viewModel = audioClipsViewModel;
    }

    @Override
    public void onChanged(Object obj) {
        long longValue = ((Long) obj).longValue();
        // -1 resets the position to 0 and returns early, leaving both the time label and the skip
        // flag unchanged.
        if (longValue == -1) {
            AudioClipsViewModel.setPlayPosition(this.viewModel, 0L);
            return;
        }

        AudioClipsViewModel.setPlayPosition(this.viewModel, ((Long) obj).longValue());
        if (!this.viewModel.editViewModel.isSkipTimeUpdate()) {
            AudioClipsViewModel.getPlayControlView(this.viewModel).setCurrentTime(((Long) obj).longValue());
        }

        // Cleared after each normal update, so one skip request suppresses only one label refresh.
        this.viewModel.editViewModel.setSkipTimeUpdate(false);
    }
}
