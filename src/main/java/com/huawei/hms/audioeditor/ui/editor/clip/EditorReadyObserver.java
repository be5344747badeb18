/*
 * Stores each editor instance it observes on the view model and registers the view model as that
 * editor's play callback.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

class EditorReadyObserver implements Observer {
    public final AudioClipsViewModel viewModel;

    public EditorReadyObserver(AudioClipsViewModel audioClipsViewModel) {
        this.viewModel = audioClipsViewModel;
    }

    @Override
    public void onChanged(Object obj) {
        AudioClipsViewModel.setEditor(this.viewModel, (HuaweiAudioEditor) obj);

        // Reads back the editor stored on the line above, so the order of these two lines matters.
        AudioClipsViewModel.getEditor(this.viewModel).setPlayCallback(this.viewModel);
    }
}
