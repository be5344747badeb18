// Stand-in for the Huawei audio editor SDK's local model manager (com.huawei.hms:audio-editor-sdk, not served; the real
// one downloads the space-render model from the cloud). The engine stand-in records the orientation and renders
// nothing with a model, so the model counts as present: initEngine reports success at once, on the caller's thread.
package com.huawei.hms.audioeditor.sdk.engine.model;

import com.huawei.hms.audioeditor.sdk.DownloadCallback;

public class LocalModelManager {
    public LocalModelManager(SpaceRenderModel model) {
    }

    public boolean isModelDownload() {
        return true;
    }

    public void initEngine(DownloadCallback callback) {
        callback.onDownloadSuccess();
    }
}
