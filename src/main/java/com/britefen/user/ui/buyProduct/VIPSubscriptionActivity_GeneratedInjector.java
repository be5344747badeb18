/*
 * Declares the single method a component exposes to inject a VIPSubscriptionActivity instance.
 */
package com.britefen.user.ui.buyProduct;

public interface VIPSubscriptionActivity_GeneratedInjector {
  void injectVIPSubscriptionActivity(VIPSubscriptionActivity vIPSubscriptionActivity);
}
