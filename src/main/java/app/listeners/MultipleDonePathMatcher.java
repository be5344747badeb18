/*
 * Tells whether an audio path contains the app's files directory plus a subfolder such as
 * "/Clip/". The builder is appended to, so pass an empty one.
 */
package app.listeners;

import studio.britefen.audioedit.activity.MultipleDoneActivity;

public final class MultipleDonePathMatcher {

    public static boolean isAppFile(MultipleDoneActivity activity, StringBuilder builder, String relativePath, String audioPath) {
        String AppPrefix = builder.append(activity.getFilesDir().getAbsolutePath()).append(relativePath).toString();
        return audioPath.contains(AppPrefix);
    }
}
