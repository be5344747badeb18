/*
 * Handles the confirm button of the audio delete dialog. It closes the dialog when the activity is
 * still alive, deletes the file, and on success updates the shared audio list, the adapter and the
 * empty view.
 */
package myfile.listeners;

import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;

public class DeleteConfirmCallback implements MaterialDialog.SingleButtonCallback {
  public final AudioMoreListener moreListener;

  public DeleteConfirmCallback(AudioMoreListener moreListener) {
    this.moreListener = moreListener;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    // Dismiss is skipped when the activity is null, destroyed or finishing, so the dialog's window
    // is not touched while its activity is torn down.
    if (dialog != null && dialog.isShowing()) {
      // 通过 isDestroyed() 方法确定 Activity 是否已经销毁
      if (moreListener.outer.fragment.activity != null
          && !moreListener.outer.fragment.activity.isDestroyed()
          && !moreListener.outer.fragment.activity.isFinishing()) {
        dialog.dismiss();
      }
    }
    // Deletion runs even if the dialog was not dismissed. The list changes only when
    // FileUtils.delete returns true.
    if (FileUtils.delete(moreListener.music.path)) {
      Toast.makeText(moreListener.outer.fragment.activity, "删除成功", Toast.LENGTH_SHORT).show();
      // List.remove(Object) drops the first element equal to music; if none matches, the list is
      // unchanged.
      moreListener.outer.fragment.activity.audioList.remove(moreListener.music);
      moreListener.outer.fragment.fileAdapter.setMusics(
          moreListener.outer.fragment.activity.audioList);
      // The adapter is reloaded before this check. Example: a list of one becomes size 0 after
      // removal, so the empty view is shown.
      if (moreListener.outer.fragment.activity.audioList.size() > 0) {
        moreListener.outer.fragment.binding.emptyView.setVisibility(View.GONE);
      } else {
        moreListener.outer.fragment.binding.emptyView.setVisibility(View.VISIBLE);
      }
    }
  }
}
