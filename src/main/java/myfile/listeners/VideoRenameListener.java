/*
 * Applies a title chosen in RenameDialog to a video file. It builds the target from the parent
 * directory, the title and the old extension, then renames the file. Only on success does it
 * update the item's path and name and reload the adapter from videoList.
 */
package myfile.listeners;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

import studio.britefen.audioedit.dialog.RenameDialog;

public class VideoRenameListener implements RenameDialog.Listener {
  public final VideoMoreListener moreListener;

  public VideoRenameListener(VideoMoreListener moreListener) {
    this.moreListener = moreListener;
  }

  @Override
  public void onRenamed(String title) {
    String path = moreListener.music.path;
    File file = new File(path);//以前的名字
    // Same scheme as the audio rename: directory, then title, then "." and
    // FileUtils.getFileExtension(file).
    File f = new File(new File(path).getParent() + "/" + title + "." + FileUtils.getFileExtension(file));
    //现在的名字
    if (!file.renameTo(f)) {//file是原文件,f是新名字(路径+新名字)
      // A failed renameTo leaves the file, the Music object and the list unchanged, with no
      // message.
      return;
    }
    moreListener.music.path = f.getAbsolutePath();
    // For /x/b.mp4 the stored name is "b", without the extension.
    moreListener.music.name = FileUtils.getFileNameNoExtension(f.getAbsolutePath());
    moreListener.outer.fragment.fileAdapter.setMusics(
        moreListener.outer.fragment.activity.videoList);
  }
}
