package com.huawei.hms.audioeditor.ui.common.utils;

import java.text.NumberFormat;

/**
 * Writes numbers for display in the device's locale.
 */
public final class DigitalLocal {
    private DigitalLocal() {
    }

    public static String format(double value) {
        return NumberFormat.getInstance().format(value);
    }
}
