package com.huawei.hms.audioeditor.ui.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker;
import com.huawei.hms.audioeditor.ui.bean.AiTypeItem;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Text, layout-direction, screen and arithmetic helpers of the editor kit. The arithmetic goes
 * through BigDecimal; a division by zero gives 0.
 */
public final class FileUtils2 {
    private FileUtils2() {
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** Whether path names no file. */
    public static boolean isInvalidPath(String path) {
        return TextUtils.isEmpty(path) || !new File(path).isFile();
    }

    /** Whether the current locale is written right to left. */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2Px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static double floatDivide(float a, float b) {
        return divide(a, b);
    }

    public static double divide(double a, double b) {
        return b == 0 ? 0 : BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 10, RoundingMode.HALF_UP).doubleValue();
    }

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double round(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** The speakers as the text-to-speech panel's list items, the one with id selectedId picked. */
    public static List<AiTypeItem> toSpeakerItems(List<HAEAiDubbingSpeaker> speakers, int selectedId) {
        List<AiTypeItem> items = new ArrayList<>();
        for (HAEAiDubbingSpeaker speaker : speakers) {
            items.add(new AiTypeItem(speaker, String.valueOf(selectedId).equals(speaker.getName())));
        }
        return items;
    }
}
