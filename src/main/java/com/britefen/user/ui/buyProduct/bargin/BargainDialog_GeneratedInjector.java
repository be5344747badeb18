package com.britefen.user.ui.buyProduct.bargin;

/**
 * Hilt entry point through which BargainDialog is injected; the fragment component implements it.
 */
public interface BargainDialog_GeneratedInjector {
  void injectBargainDialog(BargainDialog bargainDialog);
}
