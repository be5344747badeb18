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

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The height of an editor panel: 42.5% of the screen's. */
    public static int getPanelHeight(Context context) {
        return (int) (getScreenHeight(context) * 0.425f);
    }
}
