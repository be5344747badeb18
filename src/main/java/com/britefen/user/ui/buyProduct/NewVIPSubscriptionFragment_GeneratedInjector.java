/*
 * Declares the method a component exposes to inject NewVIPSubscriptionFragment;
 * Hilt_NewVIPSubscriptionFragment.inject casts to this.
 */
package com.britefen.user.ui.buyProduct;

public interface NewVIPSubscriptionFragment_GeneratedInjector {
  void injectNewVIPSubscriptionFragment(NewVIPSubscriptionFragment newVIPSubscriptionFragment);
}
