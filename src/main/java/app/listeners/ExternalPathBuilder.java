package app.listeners;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.d_2;

public final class ExternalPathBuilder {

    /**
     * Returns d_2.a() followed by relativePath. builder must start empty.
     */
    public static String createAudioPath(StringBuilder builder, String relativePath) {
        String newPath = builder.append(d_2.a()).append(relativePath).toString();
        FileUtils.c(newPath);
        return newPath;
    }
}
