package app.listeners;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

public final class ExternalPathBuilder {

    /**
     * Returns the external storage root followed by relativePath. builder must start empty.
     */
    public static String createAudioPath(StringBuilder builder, String relativePath) {
        String newPath = builder.append(PathUtils.getExternalStoragePath()).append(relativePath).toString();
        FileUtils.createOrExistsDir(newPath);
        return newPath;
    }
}
