/*
 * Holds one product card's views for either of two layouts, so code filling the card can treat
 * both alike and check kind only where they differ. Each price and title text view comes with a
 * guideline, and root is what getRoot returns.
 */
package productbinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a product card (widget_new_product_by_time_ or widget_product_by_time_); kind tells
 * which: 0 the new card, 1 the old one.
 */
public final class ProductBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final ConstraintLayout container;
  public final TextView previousPrice;
  public final Guideline previousPriceCenterLine;
  public final TextView price;
  public final Guideline priceCenterLine;
  public final TextView priceTipTitle;
  public final TextView title;
  public final Guideline titleCenterLine;
  /**
   * Final, so a binding never switches layouts; the other card needs a new binding.
   */
  public final int kind;

  /**
   * All views arrive already found; the constructor only stores them and checks none for null.
   */
  public ProductBinding(ConstraintLayout root, ConstraintLayout container, TextView previousPrice,
      Guideline previousPriceCenterLine, TextView price, Guideline priceCenterLine,
      TextView priceTipTitle, TextView title, Guideline titleCenterLine, int kind) {
    this.root = root;
    this.container = container;
    this.previousPrice = previousPrice;
    this.previousPriceCenterLine = previousPriceCenterLine;
    this.price = price;
    this.priceCenterLine = priceCenterLine;
    this.priceTipTitle = priceTipTitle;
    this.title = title;
    this.titleCenterLine = titleCenterLine;
    this.kind = kind;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
