// Stand-in for the Huawei audio editor SDK's timeline asset (com.huawei.hms:audio-editor-sdk, not served): a file placed
// on a lane from startTime to endTime (milliseconds on the timeline).
package com.huawei.hms.audioeditor.sdk.asset;

import java.util.UUID;

public class HAEAsset {
    String uuid = UUID.randomUUID().toString();
    String path;
    long startTime;
    long endTime;
    int laneIndex;

    public String getUuid() {
        return uuid;
    }

    public String getPath() {
        return path;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return endTime - startTime;
    }

    public int getLaneIndex() {
        return laneIndex;
    }
}
