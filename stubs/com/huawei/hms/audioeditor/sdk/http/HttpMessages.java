// Stand-in for the Huawei audio editor SDK's log message helper (com.huawei.hms:audio-editor-sdk, not served): a
// message builder, and an error log line of the message followed by the exception's.
package com.huawei.hms.audioeditor.sdk.http;

import android.util.Log;

public final class HttpMessages {
    private HttpMessages() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static void logError(Exception e, StringBuilder builder, String tag) {
        Log.e(tag, builder.append(e.getMessage()).toString());
    }
}
