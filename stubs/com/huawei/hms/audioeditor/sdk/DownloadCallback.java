// Stand-in for the Huawei audio editor SDK's model download callback (com.huawei.hms:audio-editor-sdk, not served).
package com.huawei.hms.audioeditor.sdk;

public interface DownloadCallback {
    void onDownloadStart();

    void onDownloadProgress(int progress);

    void onDownloadSuccess();

    void onError(String code, String message);
}
