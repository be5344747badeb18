/*
 * Holds the two MyFrameLayout views of activity_vip_subscription.
 */
package bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.britefen.user.ui.widget.MyFrameLayout;

/**
 * Views of activity_vip_subscription: its root is also the background layer.
 */
public final class ActivityVipSubscriptionBinding implements ViewBinding {
  public final MyFrameLayout root;
  public final MyFrameLayout bg;

  public ActivityVipSubscriptionBinding(MyFrameLayout root, MyFrameLayout bg) {
    this.root = root;
    this.bg = bg;
  }

  /**
   * Declared to return MyFrameLayout, so callers get the root's own type without a cast.
   */
  @Override
  public MyFrameLayout getRoot() {
    return root;
  }
}
