/*
 * Base class for MainFragment that lazily builds the fragment's Hilt component. It wraps the host
 * context so that getContext and inflated views resolve through that component, and it injects
 * MainFragment when the fragment attaches. initializeComponentContext creates the context wrapper
 * on first need and reuses it after that. The component manager is created under componentLock,
 * and the injected flag keeps the two onAttach overloads from injecting twice. Hilt's view model
 * factory becomes this fragment's default.
 */
package studio.britefen.audioedit.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

abstract class Hilt_MainFragment extends Fragment implements GeneratedComponentManagerHolder {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixed;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  // Makes sure the fragment is injected only once
  public boolean injected = false;

  public Hilt_MainFragment() {
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked creation: componentManager is volatile, so the unlocked first read cannot see
    // a half-built object, and the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Unlike generatedComponent, this always takes the lock before checking.
    synchronized (componentLock) {
      if (componentManager == null) {
        componentManager = new FragmentComponentManager(this);
      }
    }
    return componentManager;
  }

  @Override
  public final Context getContext() {
      // Before attach, super.getContext() is null and null is returned. If contextFixed was set on
      // an earlier attach, the kept wrapper is returned instead.
      if (super.getContext() == null && !contextFixed) {
          return null;
      }
      initializeComponentContext();
      return contextWrapper;
  }

  public final void initializeComponentContext() {
    // Runs once per fragment instance; later calls keep the first wrapper and the contextFixed
    // value read along with it.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // androidx's onAttach(Context) also calls onAttach(Activity), so both overloads test and set
    // injected to inject only once.
    if (!injected) {
        injected = true;
        ((MainFragment_GeneratedInjector) generatedComponent())
            .inject(((MainFragment) this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the wrapped context, so views inflated for this fragment see the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws if the fragment is attached again to a different activity than the one its wrapper
    // was built for.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
        injected = true;
        ((MainFragment_GeneratedInjector) generatedComponent()).inject(((MainFragment) this));
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that view models provided through Hilt can be created for this
    // fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
