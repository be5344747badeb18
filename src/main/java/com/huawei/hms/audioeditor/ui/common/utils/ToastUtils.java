/*
 * Builds toasts without showing them, so the caller must call show. Every form ends in
 * Toast.makeText.
 */
package com.huawei.hms.audioeditor.ui.common.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    /** A short toast, for the caller to show. */
    public static Toast makeText(Context context, String text) {
        return makeText(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * The duration goes straight to Toast, as LENGTH_SHORT or LENGTH_LONG.
     */
    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
