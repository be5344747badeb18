/*
 * Appends the app's files directory and the separator to the builder, then reports whether path
 * contains the builder's whole text.
 */
package app.audio.process;

import android.content.Context;

public final class PathUtils {
    public static boolean isUnderFilesDir(Context context, StringBuilder builder,
                                          String separator, String path) {
        builder.append(context.getFilesDir().getAbsolutePath());
        builder.append(separator);
        return path.contains(builder.toString());
    }
}
