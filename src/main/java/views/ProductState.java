/*
 * Holds the root, the list and its empty view of a list screen, with variant telling which of the
 * two layouts they came from; llNull and emptyView are set to the same view.
 */
package views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_audio (variant 0) and fragment_video (variant 1): the list and its empty view.
 */
public final class ProductState implements ViewBinding {
  public final RelativeLayout root;
  public final LinearLayout llNull;
  public final LinearLayout emptyView;
  public final RecyclerView recyclerView;
  public final int variant;

  public ProductState(RelativeLayout root, LinearLayout llNull, RecyclerView recyclerView, int variant) {
    this.root = root;
    this.llNull = llNull;
    // emptyView is only a second name for llNull, so a change made through one shows through the
    // other.
    this.emptyView = llNull;
    this.recyclerView = recyclerView;
    this.variant = variant;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
