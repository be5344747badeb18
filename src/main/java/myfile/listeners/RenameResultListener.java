package myfile.listeners;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

import studio.britefen.audioedit.dialog.RenameDialog;

public class RenameResultListener implements RenameDialog.Listener {
  public final AudioMoreListener moreListener;

  public RenameResultListener(AudioMoreListener moreListener) {
    this.moreListener = moreListener;
  }

  @Override
  public void onRenamed(String title) {
    String path = moreListener.music.path;
    File file = new File(path);
    // The new name keeps the directory and the FileUtils.getFileExtension(file) part after a dot.
    // For example, title "a" in /x gives /x/a.<that part>.
    File f = new File(new File(path).getParent() + "/" + title + "." + FileUtils.getFileExtension(file));
    if (!file.renameTo(f)) {
      return;
    }
    // Music is updated in place and the adapter is reloaded from audioList, so the row shows the
    // new name.
    moreListener.music.path = f.getAbsolutePath();
    moreListener.music.name = FileUtils.getFileNameNoExtension(f.getAbsolutePath());
    moreListener.outer.fragment.fileAdapter.setMusics(
        moreListener.outer.fragment.activity.audioList);
  }
}
