package com.huawei.hms.audioeditor.ui.editor.clip;

import com.huawei.hms.audioeditor.sdk.history.HistoryManager;

/**
 * A redo step was taken: the editor shows the timeline as it is now.
 */
class RedoCallback implements HistoryManager.HistoryCallback {
    private final PlayControlCallback callback;

    RedoCallback(PlayControlCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        callback.viewModel.editViewModel.refreshAssets();
    }

    @Override
    public void onFail() {
        // nothing to redo
    }
}
