/*
 * Declares how a component injects a BuyDialogFragment1; Hilt_BuyDialogFragment1.inject casts its
 * component to this.
 */
package com.britefen.user.ui.buyProduct;

public interface BuyDialogFragment1_GeneratedInjector {
  void injectBuyDialogFragment1(BuyDialogFragment1 buyDialogFragment1);
}
