// Stand-in for the Huawei audio editor SDK's cloud answer callback (com.huawei.hms:audio-editor-sdk, not served).
package com.huawei.hms.audioeditor.sdk.materials.network;

public interface CloudCallBackListener<T> {
    void onFinish(T result);

    void onUpdate(T result);

    void onError(Exception e);
}
