package app.util;

public final class AudioPaths {

    /** Appends dir and name to builder and returns the whole path. */
    public static String joinPath(StringBuilder builder, String dir, String name) {
        return builder.append(dir).append(name).toString();
    }
}
