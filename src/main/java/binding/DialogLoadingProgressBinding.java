/*
 * Holds the four views of dialog_loading_progress, one field per view, set once by the
 * constructor.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_loading_progress.
 */
public final class DialogLoadingProgressBinding implements ViewBinding {
  public final FrameLayout root;
  public final ImageView imageView;
  public final ProgressBar progressIndicator;
  public final TextView tipsText;

  /**
   * Arguments are positional; imageView, progressIndicator and tipsText have distinct types, so a
   * mix-up among them fails to compile.
   */
  public DialogLoadingProgressBinding(FrameLayout root, ImageView imageView, ProgressBar progressIndicator,
      TextView tipsText) {
    this.root = root;
    this.imageView = imageView;
    this.progressIndicator = progressIndicator;
    this.tipsText = tipsText;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
