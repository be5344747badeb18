/*
 * Sets a dialog builder's content text color and, by parsing a hex string, its positive-button
 * color.
 */
package app.listeners;

import android.graphics.Color;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DialogColors {

    public static void setThemeColor(MaterialDialog.Builder builder, int textColor, String positiveColor) {
        builder.contentColor(textColor);
        builder.positiveColor(Color.parseColor(positiveColor));
    }
}
