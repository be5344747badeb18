// Stand-in for the Huawei audio editor SDK's error logger under its shortened name (com.huawei.hms:audio-editor-sdk,
// not served): the same log line as HttpMessages.logError.
package errorlog;

import com.huawei.hms.audioeditor.sdk.http.HttpMessages;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void logError(Exception e, StringBuilder builder, String tag) {
        HttpMessages.logError(e, builder, tag);
    }
}
