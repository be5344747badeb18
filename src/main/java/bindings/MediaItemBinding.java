/*
 * Holds the twelve views of one item_media_music list row, set once by the constructor.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of item_media_music.
 */
public final class MediaItemBinding implements ViewBinding {
  public final RelativeLayout root;
  public final ImageView ivPlay;
  public final ImageView ivIcon;
  public final ImageView ivSelect;
  public final LinearLayout llItem;
  public final RelativeLayout rootLayout;
  public final TextView tvDate;
  public final TextView tvDuration;
  public final TextView tvName;
  public final TextView tvSize;
  public final TextView tvSuffix;
  public final TextView tvType;

  /**
   * Arguments are positional and many share a type: two RelativeLayout, three ImageView and six
   * TextView. Swapping any two of one type still compiles and binds the wrong view, so keep the
   * order the fields are declared in.
   */
  public MediaItemBinding(RelativeLayout root, ImageView ivPlay, ImageView ivIcon,
      ImageView ivSelect, LinearLayout llItem, RelativeLayout rootLayout, TextView tvDate,
      TextView tvDuration, TextView tvName, TextView tvSize, TextView tvSuffix, TextView tvType) {
    this.root = root;
    this.ivPlay = ivPlay;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.llItem = llItem;
    this.rootLayout = rootLayout;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvSuffix = tvSuffix;
    this.tvType = tvType;
  }

  /**
   * Returns root widened to View for callers that use the ViewBinding interface.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
