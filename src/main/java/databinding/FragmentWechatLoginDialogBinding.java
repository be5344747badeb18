/*
 * Stores the views of the WeChat login dialog as the caller hands them in: title and subtitle, a
 * description, a login container with its text, a divider and a cancel button. getRoot() returns
 * the NestedScrollView type itself.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_wechat_login_dialog.
 */
public final class FragmentWechatLoginDialogBinding implements ViewBinding {
  public final NestedScrollView root;
  public final TextView cancelButton;
  public final NestedScrollView scrollView;
  public final TextView descriptionText;
  public final View divider;
  public final TextView subTitle;
  public final TextView title;
  public final LinearLayoutCompat wechatLoginContainer;
  public final TextView wechatLoginText;

  /**
   * root and scrollView are separate parameters of the same type. The constructor stores both as
   * given, so whether they are one view depends on the caller.
   */
  public FragmentWechatLoginDialogBinding(NestedScrollView root, TextView cancelButton,
      NestedScrollView scrollView, TextView descriptionText, View divider, TextView subTitle,
      TextView title, LinearLayoutCompat wechatLoginContainer, TextView wechatLoginText) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.scrollView = scrollView;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.subTitle = subTitle;
    this.title = title;
    this.wechatLoginContainer = wechatLoginContainer;
    this.wechatLoginText = wechatLoginText;
  }

  @Override
  public NestedScrollView getRoot() {
    return root;
  }
}
