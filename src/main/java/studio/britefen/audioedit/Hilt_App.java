/*
 * Creates the app-wide dependency component from six modules when it is first requested, and
 * injects the App subclass once, before Application.onCreate continues. componentManager wraps a
 * supplier that ApplicationComponentManager calls to build the component. generatedComponent reads
 * it through that manager, and onCreate casts the result to the App injector interface.
 */
package studio.britefen.audioedit;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.britefen.user.di.ApiServiceModule;
import com.britefen.user.di.ApplicationModule;

import app.inject.ContextModule;
import app.subscription.BuyConfigModule;
import app.subscription.RemoteConfigModule;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import storage.StorageModule;

/**
 * Generated Hilt base class for App: holds the application component and injects App before its
 * onCreate runs.
 */
public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {
    /**
     * Set to true before the first injection, so any later onCreate call on the same instance
     * skips it.
     */
    public boolean injected = false;

    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            // Only the context module takes an argument, this application as its context; the
            // other five are built with no arguments.
            return new ApplicationComponent(new ApiServiceModule(), new StorageModule(), new ContextModule(Hilt_App.this),
                    new ApplicationModule(), new BuyConfigModule(), new RemoteConfigModule());
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            ((App_GeneratedInjector) generatedComponent()).injectApp((App) this);
        }
        // Injection runs before this call, so App's fields are already set once App's own onCreate
        // returns from super.
        super.onCreate();
    }
}
