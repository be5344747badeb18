/*
 * Holds the four views of adapter_home_fun, set once by the constructor.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of adapter_home_fun; the root is also the clickable item.
 */
public final class HomeFunItemBinding implements ViewBinding {
  public final LinearLayout root;
  public final ImageView ivIcon;
  public final LinearLayout llItem;
  public final TextView tvTitle;

  /**
   * root and llItem are both LinearLayout, so swapping those two arguments compiles but binds the
   * wrong view.
   */
  public HomeFunItemBinding(LinearLayout root, ImageView ivIcon, LinearLayout llItem, TextView tvTitle) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.llItem = llItem;
    this.tvTitle = tvTitle;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
