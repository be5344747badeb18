// Stand-in for the Huawei audio editor SDK's file-processing callback (com.huawei.hms:audio-editor-sdk, not served).
// The stand-in processors call it on their worker thread.
package com.huawei.hms.audioeditor.sdk;

public interface ChangeSoundCallback {
    void onProgress(int progress);

    /** @param outAudioPath the written file */
    void onSuccess(String outAudioPath);

    void onFail(int errorCode);

    void onCancel();
}
