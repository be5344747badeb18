package app.audio;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Toast;

import java.io.File;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.SetRingDialog;

/**
 * Hands an audio file to another app, or makes it the phone, notification or alarm ring. An
 * instance is the share helper MultipleDoneActivity keeps.
 */
public final class FileActions {

    public static void share(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, uriOf(activity, path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享给朋友"));
    }

    public void share(Activity activity, Music music) {
        share(activity, music.path);
    }

    /** Asks which ring the file becomes; without leave to write the settings, opens that page. */
    public static void setAsRingtone(Activity activity, String path) {
        new SetRingDialog(activity, R.style.rename_dialog, type -> {
            if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(activity)) {
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + activity.getPackageName())));
                return;
            }
            int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
            RingtoneManager.setActualDefaultRingtoneUri(activity, types[type.ordinal()], uriOf(activity, path));
            Toast.makeText(activity, "设置成功", Toast.LENGTH_SHORT).show();
        }).show();
    }

    /** The file's media library Uri, else (as the video share does) its file Uri. */
    static Uri uriOf(Activity activity, String path) {
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "_data=? ", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "" + cursor.getLong(0));
            }
        }
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure").invoke(null);
            } catch (Exception ignored) {
            }
        }
        return Uri.fromFile(new File(path));
    }
}
