/*
 * Closes the delete dialog on its cancel button, but only while the dialog is showing and the
 * activity is non-null and neither destroyed nor finishing.
 */
package myfile.listeners;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class DismissButtonCallback implements MaterialDialog.SingleButtonCallback {
  public final AudioMoreListener moreListener;

  public DismissButtonCallback(AudioMoreListener moreListener) {
    this.moreListener = moreListener;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    if (dialog != null && dialog.isShowing()) {
      // 通过 isDestroyed() 方法确定 Activity 是否已经销毁
      if (moreListener.outer.fragment.activity == null
          || moreListener.outer.fragment.activity.isDestroyed()
          || moreListener.outer.fragment.activity.isFinishing()) {
        // Returning leaves the dialog open instead of dismissing it against an activity that is
        // going away.
        return;
      }
      dialog.dismiss();
    }
  }
}
