/*
 * Holds the views of a purchase dialog: a close button, title, description and tips; old and
 * current price labels; an already-bought note; a buy-button area; and two payment choices. Each
 * payment choice is a container with a title and a selected icon. Every view arrives through the
 * constructor already resolved, and the class only stores the views and returns the root. It keeps
 * no selection or price state of its own.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_fragment_bargain.
 */
public final class DialogFragmentBargainBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final LinearLayout alipayContainer;
  /**
   * Each payment choice comes as a matching trio of container, selected icon and title, for Alipay
   * here and for WeChat Pay below. Marking a choice as picked is done through its own
   * selected-icon field.
   */
  public final AppCompatImageView alipaySelectedIcon;
  public final TextView alipayTitle;
  public final TextView alreadyBuyDescription;
  public final ConstraintLayout buyButtonContainer;
  public final ImageView closeButton;
  public final TextView descriptionText;
  public final ConstraintLayout mainContainer;
  public final TextView oldPriceDescription;
  public final TextView priceDescription;
  public final ConstraintLayout realPriceContainer;
  public final TextView tipsText;
  public final TextView title;
  public final LinearLayout wechatPayContainer;
  public final AppCompatImageView wechatPaySelectedIcon;
  public final TextView wechatPayTitle;

  /**
   * Takes seventeen parameters in the order the fields are declared. Many share a type, such as
   * the TextViews and the three ConstraintLayouts, so a call site must follow the order exactly
   * because a swapped argument still compiles.
   */
  public DialogFragmentBargainBinding(ConstraintLayout root, LinearLayout alipayContainer,
      AppCompatImageView alipaySelectedIcon, TextView alipayTitle, TextView alreadyBuyDescription,
      ConstraintLayout buyButtonContainer, ImageView closeButton, TextView descriptionText,
      ConstraintLayout mainContainer, TextView oldPriceDescription, TextView priceDescription,
      ConstraintLayout realPriceContainer, TextView tipsText, TextView title,
      LinearLayout wechatPayContainer, AppCompatImageView wechatPaySelectedIcon,
      TextView wechatPayTitle) {
    this.root = root;
    this.alipayContainer = alipayContainer;
    this.alipaySelectedIcon = alipaySelectedIcon;
    this.alipayTitle = alipayTitle;
    this.alreadyBuyDescription = alreadyBuyDescription;
    this.buyButtonContainer = buyButtonContainer;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.mainContainer = mainContainer;
    this.oldPriceDescription = oldPriceDescription;
    this.priceDescription = priceDescription;
    this.realPriceContainer = realPriceContainer;
    this.tipsText = tipsText;
    this.title = title;
    this.wechatPayContainer = wechatPayContainer;
    this.wechatPaySelectedIcon = wechatPaySelectedIcon;
    this.wechatPayTitle = wechatPayTitle;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
