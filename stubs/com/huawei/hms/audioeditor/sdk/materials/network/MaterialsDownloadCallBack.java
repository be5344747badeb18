// Stand-in for the Huawei audio editor SDK's material download callback (com.huawei.hms:audio-editor-sdk, not served).
package com.huawei.hms.audioeditor.sdk.materials.network;

import java.io.File;

public interface MaterialsDownloadCallBack {
    /** Percent, 0 to 100. */
    void onDownloadProgress(int progress);

    void onDownloadSuccess(File file);

    void onDownloadFailed(Exception e);
}
