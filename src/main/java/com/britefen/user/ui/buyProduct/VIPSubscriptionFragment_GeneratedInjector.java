/*
 * Declares how a component injects VIPSubscriptionFragment; Hilt_VIPSubscriptionFragment.inject
 * casts its component to this.
 */
package com.britefen.user.ui.buyProduct;

public interface VIPSubscriptionFragment_GeneratedInjector {
  void injectVIPSubscriptionFragment(VIPSubscriptionFragment vIPSubscriptionFragment);
}
