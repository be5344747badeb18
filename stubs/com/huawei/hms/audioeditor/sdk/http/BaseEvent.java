// Stand-in for the Huawei audio editor SDK's analytics event base (com.huawei.hms:audio-editor-sdk, not served): holds
// the name, result and times that the event classes fill in.
package com.huawei.hms.audioeditor.sdk.http;

import java.util.LinkedHashMap;

public abstract class BaseEvent {
    public long startTime;
    public long endTime;
    private String eventName;
    private String resultDetail;
    private int success;

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setResultDetail(String resultDetail) {
        this.resultDetail = resultDetail;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public abstract LinkedHashMap<String, String> buildMap();

    public abstract int getEventId();
}
