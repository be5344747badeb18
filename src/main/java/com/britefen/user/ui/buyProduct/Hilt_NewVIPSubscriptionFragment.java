/*
 * Base fragment that attaches NewVIPSubscriptionFragment to a per-fragment component and injects
 * it. It holds one FragmentComponentManager, created lazily under a lock and shared by
 * componentManager() and generatedComponent(). On attach it builds a context wrapper once, then
 * injects through NewVIPSubscriptionFragment_GeneratedInjector a single time. getContext and
 * onGetLayoutInflater return contexts wrapped around this fragment.
 */
package com.britefen.user.ui.buyProduct;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.Preconditions;

/**
 * Refer to com.britefen.user.ui.buyProduct.NewVIPSubscriptionFragment
 */
public abstract class Hilt_NewVIPSubscriptionFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Set once from the base context by initializeComponentContext, then reused; getContext returns
   * it.
   */
  public ContextWrapper contextWrapper;

  /**
   * Written only alongside contextWrapper, so true here implies the wrapper exists.
   */
  public boolean contextFixEnabled;

  /**
   * Volatile so the unlocked null check in both accessors sees a fully constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Ensures injection happens at most once across both onAttach overloads.
   */
  public boolean injected = false;

  @Override
  public final FragmentComponentManager componentManager() {
    // Same double-checked creation as generatedComponent uses, on the same lock and field, so both
    // accessors always share one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only when the base context is missing and the flag is false. If the flag is
    // true, the cached wrapper is returned even after the base context has been released.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass's default factory is passed to DefaultViewModelFactories.getFragmentFactory,
    // and the result of that call is the factory used.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      // The wrapper is made through FragmentComponentManager.createContextWrapper from the raw
      // super context, not from the overridden getContext.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    if (!injected) {
      // The flag is set first, so re-entry during injection, or a later onAttach, does nothing.
      injected = true;
      ((NewVIPSubscriptionFragment_GeneratedInjector) generatedComponent()).injectNewVIPSubscriptionFragment((NewVIPSubscriptionFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper around the given inflater is built on every call, separate from the cached
    // contextWrapper.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Preconditions.checkState fails if this fragment was already wrapped for another activity.
    // The first attach passes because the wrapper is still null.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Because of the null check in initializeComponentContext and the injected flag, running after
    // onAttach(Context) has no further effect.
    inject();
  }
}
