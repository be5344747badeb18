/*
 * Holds the ten views of fragment_main as final fields, filled by one constructor.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_main.
 */
public final class FragmentMainBinding implements ViewBinding {
  public final LinearLayout root;
  public final LinearLayout llAcc;
  public final LinearLayout llAextract;
  public final LinearLayout llClip;
  public final LinearLayout llFun;
  public final LinearLayout llHotFun;
  public final LinearLayout llMerge;
  public final LinearLayout llMusicEdit;
  public final RecyclerView rvFun;
  public final ImageView vipImageButton;

  /**
   * Eight of the arguments are LinearLayout, so passing them in the wrong order still compiles and
   * binds the wrong view to a field; keep the order of the fields.
   */
  public FragmentMainBinding(LinearLayout root, LinearLayout llAcc, LinearLayout llAextract,
      LinearLayout llClip, LinearLayout llFun, LinearLayout llHotFun, LinearLayout llMerge,
      LinearLayout llMusicEdit, RecyclerView rvFun, ImageView vipImageButton) {
    this.root = root;
    this.llAcc = llAcc;
    this.llAextract = llAextract;
    this.llClip = llClip;
    this.llFun = llFun;
    this.llHotFun = llHotFun;
    this.llMerge = llMerge;
    this.llMusicEdit = llMusicEdit;
    this.rvFun = rvFun;
    this.vipImageButton = vipImageButton;
  }

  /**
   * Returns root widened to View; code that needs it as a LinearLayout reads the root field.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
