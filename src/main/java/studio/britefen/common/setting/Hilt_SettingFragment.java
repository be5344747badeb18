/*
 * Base fragment that sets up dependency injection when attached. onAttach wraps the host context
 * and then injects this fragment through the generated component. getContext and
 * onGetLayoutInflater hand out the wrapped context, so views and lookups are tied to this
 * fragment's component. The component manager is created lazily under a lock, and view models come
 * from the injection-aware factory. inject casts this, so a subclass must be a SettingFragment.
 */
package studio.britefen.common.setting;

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
 * Generated Hilt base class for SettingFragment.
 */
public abstract class Hilt_SettingFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built from the host context on first need and then reused. On a repeated attach it is
     * checked against the new activity.
     */
    public ContextWrapper componentContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;
    /**
     * Set to true when the get-context fix is disabled for the context. In that case getContext
     * keeps returning the stored wrapper even after the host context is gone.
     */
    public boolean contextFixApplied = false;

    @Override
    public final FragmentComponentManager componentManager() {
        // Same double-checked locking as in the activity base: one manager per fragment, visible
        // through the volatile field.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Only the first call builds the wrapper and reads the flag; later calls keep both unchanged,
     * even across a new attach.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // After detach, super.getContext() is null, so this returns null unless contextFixApplied
        // is set, in which case the stored wrapper is returned.
        if (super.getContext() == null && !contextFixApplied) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is never rebuilt, so a second attach is allowed only to the same activity; a
        // different activity fails the state check.
        ContextWrapper wrappedContext = componentContext;
        Preconditions.checkState(
            wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity
            ,"onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained."
        );
        initializeComponentContext();
        // inject runs after the wrapper exists, and its injected flag makes a second attach skip
        // it.
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same setup as the Activity overload, but without the same-activity check.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wraps the framework inflater so that views inflated through it get a context tied to
        // this fragment's component.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
            FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public void inject() {
        // The flag limits injection to once per instance, even across repeated attaches.
        if (!injected) {
            injected = true;
            // The component must implement the generated injector interface and this must be a
            // SettingFragment, or these casts throw.
            SettingFragment_GeneratedInjector injector = ((SettingFragment_GeneratedInjector) generatedComponent());
            SettingFragment _t = (SettingFragment) this;
            injector.injectSettingFragment(_t);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
          this,
          super.getDefaultViewModelProviderFactory());
    }
}
