/*
 * Holds the countdown widget's title, time fields, colon images and timer container for a caller
 * that has already inflated them. There is no inflate method, so the caller looks up each view and
 * passes it in.
 */
package couponbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of widget_coupon_countown_layout, merged into CouponCountdownView.
 */
public final class CouponCountdownBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final TextView title;
  public final TextView hours;
  public final ImageView hourMinuteColon;
  public final TextView milliseconds;
  public final TextView minutes;
  public final ImageView minuteSecondColon;
  public final TextView seconds;
  public final ImageView secondMilliColon;
  public final ConstraintLayout timerContainer;

  /**
   * Parameters bind by position, not name: couponTitle goes to title, hour to hours, millisecond
   * to milliseconds, and so on. Milliseconds comes before minutes here, so swapping two TextView
   * arguments still compiles and silently mislabels the fields.
   */
  public CouponCountdownBinding(ConstraintLayout root, TextView couponTitle, TextView hour,
      ImageView hourMinuteColon, TextView millisecond, TextView minute,
      ImageView minuteSecondColon, TextView second, ImageView secondMilliColon,
      ConstraintLayout timerContainer) {
    this.root = root;
    this.title = couponTitle;
    this.hours = hour;
    this.hourMinuteColon = hourMinuteColon;
    this.milliseconds = millisecond;
    this.minutes = minute;
    this.minuteSecondColon = minuteSecondColon;
    this.seconds = second;
    this.secondMilliColon = secondMilliColon;
    this.timerContainer = timerContainer;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
