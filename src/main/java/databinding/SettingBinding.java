/*
 * Stores the settings-screen views that the caller passes in, keeping the list and the user card,
 * and hands back the root typed as ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_setting that the settings screen uses. The user card's icon, title and
 * subtitle show the avatar, nickname and VIP expiry.
 */
public final class SettingBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final RecyclerView recyclerView;
  public final ConstraintLayout userContainer;
  public final ImageView avatar;
  public final TextView vipInfo;
  public final TextView nickname;

  /**
   * Argument order matters here. userIcon, userSubTitle and userTitle become avatar, vipInfo and
   * nickname, and the TextView arguments title, userSubTitle and userTitle can be swapped without
   * a compile error.
   */
  public SettingBinding(ConstraintLayout root, View bg, View fakeStatusBar, RecyclerView recyclerView,
      TextView title, ConstraintLayout topBar, ConstraintLayout userContainer, ImageView userIcon,
      TextView userSubTitle, TextView userTitle) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.userContainer = userContainer;
    this.avatar = userIcon;
    this.vipInfo = userSubTitle;
    this.nickname = userTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
