/*
 * Carries out the per-item menu for one audio file: delete, rename, share, add to list and show
 * path. Delete builds a confirmation dialog whose two buttons are separate callback objects, each
 * given this listener so they can read music and outer.fragment. Rename passes a RenameDialog the
 * file's directory and extension, and a RenameResultListener applies the chosen title. Share and
 * add-to-list hand the path or item to FileActions and the activity's musicActions.
 */
package myfile.listeners;

import android.graphics.Color;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;

import app.audio.FileActions;

import com.afollestad.materialdialogs.util.DialogUtils;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.MainActivity;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.MoreDialog;
import studio.britefen.audioedit.dialog.RenameDialog;

public class AudioMoreListener implements MoreDialog.Listener {
  /**
   * Gives access to outer.fragment.activity, which every menu action uses.
   */
  public final AudioItemListener outer;
  /**
   * The item all actions work on; rename writes its path and name back into this object.
   */
  public final Music music;

  public AudioMoreListener(AudioItemListener outer, Music music) {
    this.outer = outer;
    this.music = music;
  }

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
    // Confirm deletes through DeleteConfirmCallback, and cancel goes to DismissButtonCallback,
    // which only closes the dialog.
    builder.onPositive(new DeleteConfirmCallback(this));
    builder.negativeText("取消");
    builder.negativeColor(DialogUtils.getActionTextStateList(activity, Color.parseColor("#666666")));
    builder.onNegative(new DismissButtonCallback(this));
    builder.show();
  }

  // 更多弹窗 - 重命名
  @Override
  public void showRenameDialog() {
    // The directory argument ends with "/"; for /x/a.mp3 it is "/x/" and the extension part comes
    // from FileUtils.
    new RenameDialog(outer.fragment.activity, R.style.rename_dialog, "重命名",
        new File(music.path).getParent() + "/", music, FileUtils.getFileExtension(music.path),
        new RenameResultListener(this)).show();
  }

  // 更多弹窗 - 分享
  @Override
  public void shareFile() {
    FileActions.share(outer.fragment.activity, music.path);
  }

  // 更多弹窗 - 添加到列表
  @Override
  public void addToList() {
    // Uses the musicActions held by the activity, passing the activity as context.
    outer.fragment.activity.musicActions.addToList(outer.fragment.activity, music);
  }

  // 更多弹窗 - 文件路径
  @Override
  public void showFilePath() {
    MaterialDialog.Builder builder = new MaterialDialog.Builder(outer.fragment.activity);
    builder.title("文件路径");
    // Drops the first PathUtils.getExternalStoragePath().length() characters of the path.
    // music.path must be at least that long, or substring throws.
    builder.content("手机存储：" + music.path.substring(PathUtils.getExternalStoragePath().length()));
    builder.contentColor(Color.GRAY);
    builder.show();
  }
}
