// Stand-in for the Huawei audio editor SDK's cloud callback (com.huawei.hms:audio-editor-sdk, not served).
package com.huawei.hms.audioeditor.sdk.materials.network;

public interface SeparationCloudCallBack<T> {
    void onFinish(T result);

    void onError(int errorCode);
}
