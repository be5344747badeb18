// Stand-in for the Huawei audio editor SDK's file helper (com.huawei.hms:audio-editor-sdk, not served): the project
// files live under the app's files folder (internal) or its external files folder.
package com.huawei.hms.audioeditor.sdk.util;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileUtil {
    private FileUtil() {
    }

    public static class FileCreateException extends Exception {
        public FileCreateException(String message) {
            super(message);
        }
    }

    public static class FileWriteException extends Exception {
        public FileWriteException(String message) {
            super(message);
        }
    }

    public static String getFileFolder(String path) {
        return new File(path).getParent();
    }

    public static void delete(Context context, String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(context, child.getPath());
            }
        }
        file.delete();
    }

    public static String readByteDateFromTargetFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static File createFile(Context context, boolean internal, String folder, String name, long size)
            throws FileCreateException {
        File dir = new File(internal ? context.getFilesDir() : context.getExternalFilesDir(null), folder);
        File file = new File(dir, name);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new FileCreateException("cannot create " + dir);
        }
        return file;
    }

    public static File writeInputStreamToFile(Context context, boolean internal, File file, InputStream in)
            throws FileWriteException, IOException {
        OutputStream out;
        try {
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            throw new FileWriteException(e.getMessage());
        }
        try (OutputStream target = out) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                target.write(buffer, 0, n);
            }
        }
        return file;
    }
}
