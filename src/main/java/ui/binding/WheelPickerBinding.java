/*
 * Binds one of two layouts. Variant 1 is a LinearLayout with three WheelViews in the left, middle
 * and right slots, and variant 0 is a ConstraintLayout whose slots hold a progress bar, a top bar
 * and a web view. getRoot casts rootView by variant, and the getters below read the variant 0
 * views from the shared fields.
 */
package ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wx.wheelview.widget.WheelView;

public final class WheelPickerBinding implements ViewBinding {

  public final Object rootView;

  public final Object middleView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final Object leftWheel;

  public final ImageView imageView;

  public final Object rightWheel;

  @Override
  public View getRoot() {
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootView;
            default:
                // Every variant other than 0 is treated as having a LinearLayout root.
                return (LinearLayout) rootView;
        }
    }
public WheelPickerBinding(LinearLayout rootView, ImageView imageView,
      WheelView leftWheel, WheelView middleView, WheelView rightWheel,
      TextView titleText, TextView subtitleText) {
    this.variant = 1;
    this.rootView = rootView;
    this.imageView = imageView;
    this.leftWheel = leftWheel;
    this.middleView = middleView;
    this.rightWheel = rightWheel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
public WheelPickerBinding(ConstraintLayout rootView, ImageView imageView,
      ProgressBar middleView, TextView titleText, TextView subtitleText,
      ConstraintLayout leftWheel, WebView rightWheel) {
    this.variant = 0;
    this.rootView = rootView;
    this.imageView = imageView;
    this.middleView = middleView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leftWheel = leftWheel;
    this.rightWheel = rightWheel;
  }
 public final int variant;

  /** Variant 0 (fragment_webview) views under their layout names. */
  public ImageView getClose() {
    return imageView;
  }

  /**
   * The three getters that cast (progress bar, top bar, web view) throw ClassCastException on a
   * variant 1 binding, where those slots hold WheelViews. The TextView and ImageView getters work
   * for both variants.
   */
  public ProgressBar getProgressBar() {
    return (ProgressBar) middleView;
  }

  public TextView getSendEmail() {
    return titleText;
  }

  /**
   * This returns subtitleText, not titleText.
   */
  public TextView getTitleView() {
    return subtitleText;
  }

  public ConstraintLayout getTopBar() {
    return (ConstraintLayout) leftWheel;
  }

  public WebView getFragmentWebview() {
    return (WebView) rightWheel;
  }
}
