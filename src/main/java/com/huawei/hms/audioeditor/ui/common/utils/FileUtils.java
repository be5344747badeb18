package com.huawei.hms.audioeditor.ui.common.utils;

/**
 * Number helpers of the editor's panels.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** A length in milliseconds divided by the unit, rounded to one decimal: 2550 ms, 1000.0 gives 2.6. */
    public static double toSeconds(long value, double unit) {
        return Math.round(value / unit * 10) / 10.0;
    }
}
