/*
 * Holds the three views of dialog_result, handed in by its constructor.
 */
package app.filter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_result.
 */
public final class ResultDialogBinding implements ViewBinding {
  public final FrameLayout root;
  public final ImageView imageView;
  public final TextView tipsText;

  public ResultDialogBinding(FrameLayout root, ImageView imageView, TextView tipsText) {
    this.root = root;
    this.imageView = imageView;
    this.tipsText = tipsText;
  }

  /**
   * Declared to return FrameLayout, so callers get the root's own type without a cast.
   */
  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
