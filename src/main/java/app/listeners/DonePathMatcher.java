/*
 * Tells whether an audio path contains the app's files directory plus a given subfolder, such as
 * filesDir + "/Clip/". The builder is appended to, so it must start empty.
 */
package app.listeners;

import studio.britefen.audioedit.activity.DoneActivity;

public final class DonePathMatcher {

    public static boolean isAppFile(DoneActivity activity, StringBuilder builder, String relativePath, String audioPath) {
        String AppPrefix = builder.append(activity.getFilesDir().getAbsolutePath()).append(relativePath).toString();
        return audioPath.contains(AppPrefix);
    }
}
