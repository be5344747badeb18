package com.huawei.hms.audioeditor.ui.common.utils;

import java.util.Locale;

/**
 * Play times as text: minutes, seconds and tenths ("01:05.3"), or the short form without tenths
 * ("01:05").
 */
public final class DateTimeUtil {
    private DateTimeUtil() {
    }

    public static String formatLocalTime(long millis) {
        long tenths = Math.max(millis, 0) / 100;
        return String.format(Locale.getDefault(), "%02d:%02d.%d", tenths / 600, tenths / 10 % 60, tenths % 10);
    }

    public static String formatLocalTimeShort(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
