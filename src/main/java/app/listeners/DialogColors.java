package app.listeners;

import android.graphics.Color;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DialogColors {

    public static void setThemeColor(MaterialDialog.Builder builder, int textColor, String positiveColor) {
        builder.j = textColor;
        builder.D = true;
        // positiveColor must be a string Color.parseColor accepts, such as "#FF6E41", or it
        // throws.
        builder.b(Color.parseColor(positiveColor));
    }
}
