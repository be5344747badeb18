// Stand-in for the Huawei audio editor SDK's saved project (com.huawei.hms:audio-editor-sdk, not served): the fields
// that HAELocalDataManager stores in the project row, kept as the project's JSON file.
package com.huawei.hms.audioeditor.sdk.store.file.bean.project;

public class HAEDataProject {
    private String id;
    private String name;
    private long createTime;
    private long updateTime;
    private long storageSize;
    private Timeline timeline;

    public static class Timeline {
        private long duration;

        public long getDuration() {
            return duration;
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getStorageSize() {
        return storageSize;
    }

    public Timeline getTimeline() {
        return timeline;
    }
}
