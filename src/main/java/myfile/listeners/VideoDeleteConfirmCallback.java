package myfile.listeners;

import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;

public class VideoDeleteConfirmCallback implements MaterialDialog.SingleButtonCallback {
  public final VideoMoreListener moreListener;

  public VideoDeleteConfirmCallback(VideoMoreListener moreListener) {
    this.moreListener = moreListener;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    // Dismisses first, without the activity-state checks used for audio. The deletion follows.
    dialog.dismiss();
    boolean state = FileUtils.delete(moreListener.music.path);
    // Only a true result from FileUtils.delete removes the video from videoList, reloads the
    // adapter and sets the empty view. The empty view is visible only when the list is empty.
    if (state) {
      Toast.makeText(moreListener.outer.fragment.activity, "删除成功", Toast.LENGTH_SHORT).show();
      moreListener.outer.fragment.activity.videoList.remove(
          moreListener.music);
      moreListener.outer.fragment.fileAdapter.setMusics(
          moreListener.outer.fragment.activity.videoList);
      if (moreListener.outer.fragment.activity.videoList.size() > 0) {
        moreListener.outer.fragment.binding.emptyView.setVisibility(View.GONE);
      } else {
        moreListener.outer.fragment.binding.emptyView.setVisibility(View.VISIBLE);
      }
    }
  }
}
