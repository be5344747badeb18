// Stand-in for the Huawei audio editor SDK's holder of the app context (com.huawei.hms:audio-editor-sdk, not served):
// the application that utilcode keeps.
package com.huawei.hms.audioeditor;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public final class HAEEditorLibraryApplication {
    private HAEEditorLibraryApplication() {
    }

    public static Context getContext() {
        return Utils.getApp();
    }
}
