/*
 * Binds one of four view layouts, chosen by which constructor is called. Each constructor sets
 * variant to a value from 0 to 3 and stores its views in shared fields, which are typed Object
 * where the view classes differ. getRoot uses variant to cast rootView to ConstraintLayout for
 * variant 0 and to LinearLayout otherwise.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wang.avi.AVLoadingIndicatorView;

public final class ListLoadingBinding implements ViewBinding {

  public final Object rootView;

  public final Object contentView;

  public final Object iconView;

  public final TextView titleText;

  public final Object subtitleText;

  /**
   * Every branch casts to LinearLayout, so calling this on a variant 0 binding, whose root is a
   * ConstraintLayout, throws ClassCastException.
   */
  public LinearLayout getRootLayout() {
        switch (variant) {
            case 1:
                return (LinearLayout) rootView;
            case 2:
                return (LinearLayout) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }

  @Override
  public View getRoot() {
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootView;
            case 1:
                return getRootLayout();
            case 2:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }
/**
 * Variant 0 has a ConstraintLayout root and content, with an ImageView icon.
 */
public ListLoadingBinding(ConstraintLayout rootView, ImageView iconView,
      TextView titleText, TextView subtitleText,
      ConstraintLayout contentView) {
    this.variant = 0;
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentView = contentView;
  }
/**
 * Variant 1 has a LinearLayout root and content, with a loading indicator as the icon.
 */
public ListLoadingBinding(LinearLayout rootView, LinearLayout contentView,
      AVLoadingIndicatorView iconView, TextView titleText,
      TextView subtitleText) {
    this.variant = 1;
    this.rootView = rootView;
    this.contentView = contentView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
/**
 * Variant 2 has RecyclerView content and a TextView in the icon slot.
 */
public ListLoadingBinding(LinearLayout rootView, RecyclerView contentView,
      TextView titleText, TextView subtitleText, TextView iconView) {
    this.variant = 2;
    this.rootView = rootView;
    this.contentView = contentView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
  }
/**
 * Variant 3 is like variant 2, but subtitleText holds a RecyclerView and iconView an ImageView, so
 * subtitleText cannot be cast to TextView here.
 */
public ListLoadingBinding(LinearLayout rootView, RecyclerView contentView,
      RecyclerView subtitleText, TextView titleText, ImageView iconView) {
    this.variant = 3;
    this.rootView = rootView;
    this.contentView = contentView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.iconView = iconView;
  }
 public final int variant; }
