package com.huawei.hms.audioeditor.ui.shared;

/**
 * Process-wide timeline view state: the track row to scroll to once the lists are rebuilt (-1 for
 * none).
 */
public final class TimelineZoomHolder {
    private static final TimelineZoomHolder INSTANCE = new TimelineZoomHolder();

    public int pendingPosition = -1;

    public static TimelineZoomHolder getInstance() {
        return INSTANCE;
    }
}
