// Stand-in for the Huawei audio editor SDK's analytics switch (com.huawei.hms:audio-editor-sdk, not served): the
// events post while it is off.
package com.huawei.hms.audioeditor.sdk;

public final class AnalyticsSwitch {
    public static boolean disabled;

    private AnalyticsSwitch() {
    }
}
