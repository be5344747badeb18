/*
 * Holds the views of the VIP subscription page, passed in already resolved, and stores several of
 * them twice: once under the layout-derived name and once under a second name. The constructor
 * fills the layout-named fields first and then assigns each alias from the same constructor
 * argument. Both names therefore always hold the same object. There is no inflation, lookup or
 * state here beyond these references.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.britefen.user.ui.widget.CouponCountdownView;

/**
 * Views of fragment_new_vip_subscription. VipStateObserver and ElevationObserver reach some of them
 * under other names (buyButton, priceText, headerView, ...), which are the same views.
 */
public final class VipSubscriptionBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final LinearLayout alipayContainer;
  public final AppCompatImageView alipayIcon;
  public final AppCompatImageView alipaySelectedIcon;
  public final TextView alipayTitle;
  public final TextView alreadyBuyDescription;
  public final AppCompatImageView backButton;
  public final ConstraintLayout buyButtonContainer;
  public final TextView buyDescription;
  public final TextView contactText;
  public final ImageView couponArrow;
  public final CouponCountdownView couponDescriptionContainer;
  public final ImageView couponImage;
  public final ImageView couponView;
  public final LinearLayout descriptionContainer;
  public final LinearLayoutCompat featureContainer;
  public final TextView loginText;
  public final TextView oldPriceDescription;
  public final TextView priceDescription;
  public final LinearLayoutCompat productList;
  public final ConstraintLayout realPriceContainer;
  public final NestedScrollView scrollView;
  public final ImageView title;
  public final ConstraintLayout topBar;
  public final ConstraintLayout vipDescriptionContainer;
  public final LinearLayout wechatPayContainer;
  public final AppCompatImageView wechatPaySelectedIcon;
  public final TextView wechatPayTitle;

  /**
   * Each alias here is an existing view. buyButton is buyButtonContainer, priceText is
   * priceDescription, userStatusText is loginText, contactUsText is contactText,
   * buyDescriptionText is buyDescription, and couponCountdownView is couponDescriptionContainer.
   * alipayOption is alipayContainer, wechatOption is wechatPayContainer, and headerView is topBar.
   */
  public final View buyButton;
  public final TextView priceText;
  public final TextView userStatusText;
  public final TextView contactUsText;
  public final TextView buyDescriptionText;
  public final CouponCountdownView couponCountdownView;
  /**
   * alipayOption, wechatOption, headerView and buyButton are typed as plain View, looser than
   * their originals, so code using them gets only View methods unless it casts.
   */
  public final View alipayOption;
  public final View wechatOption;
  public final View headerView;

  /**
   * Twenty-eight parameters, in alphabetical order after root, fill twenty-eight fields, and the
   * nine aliases get no parameters of their own. Eight arguments are TextViews and several are
   * ConstraintLayouts, so a swap at the call site compiles and silently mislabels views.
   */
  public VipSubscriptionBinding(ConstraintLayout root, LinearLayout alipayContainer,
      AppCompatImageView alipayIcon, AppCompatImageView alipaySelectedIcon, TextView alipayTitle,
      TextView alreadyBuyDescription, AppCompatImageView backButton,
      ConstraintLayout buyButtonContainer, TextView buyDescription, TextView contactText,
      ImageView couponArrow, CouponCountdownView couponDescriptionContainer, ImageView couponImage,
      ImageView couponView, LinearLayout descriptionContainer, LinearLayoutCompat featureContainer,
      TextView loginText, TextView oldPriceDescription, TextView priceDescription,
      LinearLayoutCompat productList, ConstraintLayout realPriceContainer,
      NestedScrollView scrollView, ImageView title, ConstraintLayout topBar,
      ConstraintLayout vipDescriptionContainer, LinearLayout wechatPayContainer,
      AppCompatImageView wechatPaySelectedIcon, TextView wechatPayTitle) {
    this.root = root;
    this.alipayContainer = alipayContainer;
    this.alipayIcon = alipayIcon;
    this.alipaySelectedIcon = alipaySelectedIcon;
    this.alipayTitle = alipayTitle;
    this.alreadyBuyDescription = alreadyBuyDescription;
    this.backButton = backButton;
    this.buyButtonContainer = buyButtonContainer;
    this.buyDescription = buyDescription;
    this.contactText = contactText;
    this.couponArrow = couponArrow;
    this.couponDescriptionContainer = couponDescriptionContainer;
    this.couponImage = couponImage;
    this.couponView = couponView;
    this.descriptionContainer = descriptionContainer;
    this.featureContainer = featureContainer;
    this.loginText = loginText;
    this.oldPriceDescription = oldPriceDescription;
    this.priceDescription = priceDescription;
    this.productList = productList;
    this.realPriceContainer = realPriceContainer;
    this.scrollView = scrollView;
    this.title = title;
    this.topBar = topBar;
    this.vipDescriptionContainer = vipDescriptionContainer;
    this.wechatPayContainer = wechatPayContainer;
    this.wechatPaySelectedIcon = wechatPaySelectedIcon;
    this.wechatPayTitle = wechatPayTitle;
    // The alias assignments read constructor parameters, not fields, because each parameter
    // shadows its field. Their position after the other assignments is therefore not required for
    // correctness.
    this.buyButton = buyButtonContainer;
    this.priceText = priceDescription;
    this.userStatusText = loginText;
    this.contactUsText = contactText;
    this.buyDescriptionText = buyDescription;
    this.couponCountdownView = couponDescriptionContainer;
    this.alipayOption = alipayContainer;
    this.wechatOption = wechatPayContainer;
    this.headerView = topBar;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
