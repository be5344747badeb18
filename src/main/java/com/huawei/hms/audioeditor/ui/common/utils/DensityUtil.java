package com.huawei.hms.audioeditor.ui.common.utils;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
