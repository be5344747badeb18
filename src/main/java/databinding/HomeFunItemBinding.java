/*
 * Stores the row layout, unfold icon and name label handed in by the caller. It neither inflates
 * nor looks up any views.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of adapter_dir (one folder of the breadcrumb).
 */
public final class HomeFunItemBinding implements ViewBinding {
  public final LinearLayout root;
  public final LinearLayout itemLayout;
  public final ImageView ivUnfold;
  public final TextView tvName;

  /**
   * root and itemLayout share a type, so their order at the call site decides which view getRoot()
   * returns.
   */
  public HomeFunItemBinding(LinearLayout root, LinearLayout itemLayout, ImageView ivUnfold,
      TextView tvName) {
    this.root = root;
    this.itemLayout = itemLayout;
    this.ivUnfold = ivUnfold;
    this.tvName = tvName;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
