package app.audio;

import android.media.MediaScannerConnection;

import com.blankj.utilcode.util.Utils;

/**
 * Tells the media library about a file the app has written.
 */
public final class MediaScanHelper {

    public static void scanFile(String path) {
        MediaScannerConnection.scanFile(Utils.getApp(), new String[]{path}, null, null);
    }
}
