// Stand-in for the Huawei audio editor SDK's bean of the stream and file processing event's details
// (com.huawei.hms:audio-editor-sdk, not served): the fields that the event reads.
package com.huawei.hms.audioeditor.sdk.hianalytics.info;

public class StreamAndFileInfo {
    private long startTime;
    private long endTime;
    private String resultDetail;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getResultDetail() {
        return resultDetail;
    }
}
