/*
 * Tests for null or empty text through Android's TextUtils.
 */
package com.huawei.hms.audioeditor.ui.common.utils;

import android.text.TextUtils;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
