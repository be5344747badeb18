// Stand-in for the Huawei audio editor SDK's analytics reporter (com.huawei.hms:audio-editor-sdk, not served): like
// the HiAnalytics stand-in, it drops the events; nothing is sent.
package com.huawei.hms.audioeditor.sdk.hianalytics;

import com.huawei.hms.audioeditor.sdk.http.BaseEvent;

public final class HianalyticsManager {
    private static final HianalyticsManager INSTANCE = new HianalyticsManager();

    public static HianalyticsManager getInstance() {
        return INSTANCE;
    }

    public void report(BaseEvent event) {
    }
}
