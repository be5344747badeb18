package com.huawei.hms.audioeditor.ui.editor.clip;

import com.huawei.hms.audioeditor.sdk.history.HistoryManager;

/**
 * An undo step was taken: the editor shows the timeline as it is now.
 */
class UndoCallback implements HistoryManager.HistoryCallback {
    private final PlayControlCallback callback;

    UndoCallback(PlayControlCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        callback.viewModel.editViewModel.refreshAssets();
    }

    @Override
    public void onFail() {
        // nothing to undo
    }
}
