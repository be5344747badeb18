package com.huawei.hms.audioeditor.ui.common.bean;

import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutContent;

/**
 * A material download's state for a list: the row (position) and list index (dataPosition) it
 * was started from, the progress in percent and the material.
 */
public class DownloadState {
    private final int position;

    private final int dataPosition;

    private final int progress;

    private final MaterialsCutContent content;

    public DownloadState(int position, int dataPosition, int progress, MaterialsCutContent content) {
        this.position = position;
        this.dataPosition = dataPosition;
        this.progress = progress;
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public int getDataPosition() {
        return dataPosition;
    }

    public int getProgress() {
        return progress;
    }

    public MaterialsCutContent getContent() {
        return content;
    }

    public String getContentId() {
        return content.getContentId();
    }
}
