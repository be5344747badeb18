package myfile.listeners;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;

import share.ShareIntent;

import com.afollestad.materialdialogs.util.DialogUtils;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.MainActivity;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.MoreDialog;
import studio.britefen.audioedit.dialog.RenameDialog;

public class VideoMoreListener implements MoreDialog.Listener {
  public final VideoItemListener outer;
  public final Music music;

  public VideoMoreListener(VideoItemListener outer, Music music) {
    this.outer = outer;
    this.music = music;
  }

  // 更多弹窗 - 分享
  @Override
  public void shareFile() {
    MainActivity activity = outer.fragment.activity;
    String path = music.path;
    ShareIntent.ShareBuilder builder = new ShareIntent.ShareBuilder(activity);
    // The share is always typed as video regardless of the file's actual extension.
    builder.contentType = "video/*";
    File file = new File(path);
    Uri uri;
    // With a null activity, uri stays null and ShareIntent still runs with a null fileUri.
    if (activity == null) {
      Log.e("Share", "getFileUri current activity is null.");
      uri = null;
    } else if (file.exists()) {
      int sdkInt = Build.VERSION.SDK_INT;
      if (sdkInt < 24) {
        uri = Uri.fromFile(file);
      } else {
        // 按类型在媒体库中查找文件的 content Uri
        String type;
        if (TextUtils.isEmpty("video/*")) {
          type = "*/*";
        } else {
          type = "video/*";
        }
        String absolutePath = file.getAbsolutePath();
        // Each case queries one MediaStore table for rows whose _data column equals the absolute
        // path, projecting only _id.
        switch (type) {
          case "audio/*": {
            Cursor cursor = activity.getContentResolver()
                .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ",
                    new String[]{absolutePath}, null);
            uri = null;
            if (cursor != null) {
              if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                uri = Uri.withAppendedPath(Uri.parse("content://media/external/audio/media"),
                    "" + id);
              }
              cursor.close();
            }
            // With no matching row, a new row holding just _data is inserted, and insert's
            // returned Uri is used, which may be null.
            if (uri == null) {
              ContentValues values = new ContentValues();
              values.put("_data", absolutePath);
              uri = activity.getContentResolver()
                  .insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            }
            break;
          }
          // Unlike the typed cases, this one only looks up and never inserts, so uri can remain
          // null.
          case "*/*": {
            Cursor cursor = activity.getContentResolver()
                .query(MediaStore.Files.getContentUri("external"), new String[]{"_id"}, "_data=? ",
                    new String[]{absolutePath}, null);
            uri = null;
            if (cursor != null) {
              if (cursor.moveToFirst()) {
                uri = MediaStore.Files.getContentUri("external",
                    cursor.getInt(cursor.getColumnIndex("_id")));
              }
              cursor.close();
            }
            break;
          }
          case "video/*": {
            Cursor cursor = activity.getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ",
                    new String[]{absolutePath}, null);
            uri = null;
            if (cursor != null) {
              if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                uri = Uri.withAppendedPath(Uri.parse("content://media/external/video/media"),
                    "" + id);
              }
              cursor.close();
            }
            if (uri == null) {
              ContentValues values = new ContentValues();
              values.put("_data", absolutePath);
              uri = activity.getContentResolver()
                  .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            }
            break;
          }
          case "image/*": {
            Cursor cursor = activity.getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"},
                    "_data=? ", new String[]{absolutePath}, null);
            uri = null;
            if (cursor != null) {
              if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                uri = Uri.withAppendedPath(Uri.parse("content://media/external/images/media"),
                    "" + id);
              }
              cursor.close();
            }
            if (uri == null) {
              ContentValues values = new ContentValues();
              values.put("_data", absolutePath);
              uri = activity.getContentResolver()
                  .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            break;
          }
          default:
            uri = null;
            break;
        }
      }
      // 找不到时退回 file:// Uri
      if (uri == null) {
        // Reached when lookup and insert gave no Uri; on API 24 and above the StrictMode check is
        // switched off first.
        if (sdkInt >= 24) {
          try {
            StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure").invoke(null);
          } catch (Exception e) {
            Log.e("Share", Log.getStackTraceString(e));
          }
        }
        uri = Uri.parse("file://" + file.getAbsolutePath());
      }
    } else {
      Log.e("Share", "getFileUri file is null or not exists.");
      uri = null;
    }
    // fileUri can be null here when the activity is null or the file does not exist.
    builder.fileUri = uri;
    builder.title = "分享给朋友";
    new ShareIntent(builder, null).share();
  }

  /**
   * The menu entry exists for videos but has no effect.
   */
  @Override
  public void addToList() {}

  // 更多弹窗 - 删除
  @Override
  public void showDeleteDialog() {
    MainActivity activity = outer.fragment.activity;
    MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
    builder.title(FileUtils.getFileName(music.path));
    builder.content("是否删除文件");
    builder.contentColor(Color.GRAY);
    builder.positiveText("删除");
    builder.positiveColor(Color.parseColor("#FF6E41"));
    builder.onPositive(new VideoDeleteConfirmCallback(this));
    builder.negativeText("取消");
    builder.negativeColor(DialogUtils.getActionTextStateList(activity, Color.parseColor("#666666")));
    // Unlike the audio dialog's cancel callback, this one dismisses without checking the
    // activity's state.
    builder.onNegative(new MaterialDialog.SingleButtonCallback() {
      @Override
      public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
      }
    });
    builder.show();
  }

  // 更多弹窗 - 重命名
  @Override
  public void showRenameDialog() {
    // Same arguments as the audio rename, with VideoRenameListener applying the result to
    // videoList.
    new RenameDialog(outer.fragment.activity, R.style.rename_dialog, "重命名",
        new File(music.path).getParent() + "/", music, FileUtils.getFileExtension(music.path),
        new VideoRenameListener(this)).show();
  }

  // 更多弹窗 - 文件路径
  @Override
  public void showFilePath() {
    MaterialDialog.Builder builder = new MaterialDialog.Builder(outer.fragment.activity);
    builder.title("文件路径");
    // music.path must be at least PathUtils.getExternalStoragePath().length() characters long,
    // or substring throws.
    builder.content("手机存储：" + music.path.substring(PathUtils.getExternalStoragePath().length()));
    builder.contentColor(Color.GRAY);
    builder.show();
  }
}
