/*
 * Defines the abstract component types below the singleton: activity-retained, activity, fragment
 * and view-model, each with a Builder interface the Hilt runtime uses to create it. Each type
 * lists the entry points the runtime casts a component to, so a class is injected through a type
 * only when its injector interface appears there. This is why ActivityC lists
 * WXEntryActivity_GeneratedInjector and WXPayEntryActivity_GeneratedInjector, the interfaces the
 * context listeners cast to. The outer class only groups these types.
 */
package studio.britefen.audioedit;

import com.britefen.user.ui.buyProduct.NewVIPSubscriptionFragment_GeneratedInjector;
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivity_GeneratedInjector;
import com.britefen.user.ui.buyProduct.bargin.BargainDialog_GeneratedInjector;
import com.britefen.user.ui.login.LoginDialogFragment_GeneratedInjector;
import com.solveno.common.webview.FeedBackWebViewFragment_GeneratedInjector;
import com.solveno.common.webview.WebViewActivity_GeneratedInjector;
import com.solveno.common.widget.dialog.PrivacyDialog_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import studio.britefen.audioedit.activity.MainActivity_GeneratedInjector;
import studio.britefen.audioedit.activity.SplashActivity_GeneratedInjector;
import studio.britefen.audioedit.fragment.home.MainFragment_GeneratedInjector;
import studio.britefen.audioedit.wxapi.WXEntryActivity_GeneratedInjector;
import studio.britefen.audioedit.wxapi.WXPayEntryActivity_GeneratedInjector;
import studio.britefen.common.setting.SettingActivity_GeneratedInjector;
import studio.britefen.common.setting.SettingFragment_GeneratedInjector;

/**
 * Generated Hilt component types below the singleton one (AppComponentBase); ApplicationComponent
 * holds their implementations. Each entry point's injector joins ActivityC or FragmentC as its
 * class comes into the build.
 */
public final class App_HiltComponents {
    /**
     * Private, as only the nested types are used, never an instance.
     */
    private App_HiltComponents() {
    }

    /**
     * Outlives configuration changes of one activity; its builder entry point lets the runtime
     * create each ActivityC from it, and the lifecycle entry point exposes the retained lifecycle.
     */
    public abstract static class ActivityRetainedC implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        /**
         * Empty: its whole contract comes from ActivityRetainedComponentBuilder, the type
         * AppComponentBase's retainedComponentBuilder returns.
         */
        public interface Builder extends ActivityRetainedComponentBuilder {
        }
    }

    /**
     * One per activity; the view-model entry point gives the activity its view-model factory, and
     * the fragment builder entry point lets it create FragmentC instances for its fragments.
     */
    public abstract static class ActivityC implements ActivityComponent, GeneratedComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            SplashActivity_GeneratedInjector,
            MainActivity_GeneratedInjector,
            WebViewActivity_GeneratedInjector,
            VIPSubscriptionActivity_GeneratedInjector,
            WXEntryActivity_GeneratedInjector,
            WXPayEntryActivity_GeneratedInjector,
            SettingActivity_GeneratedInjector {
        public interface Builder extends ActivityComponentBuilder {
        }
    }

    /**
     * One per fragment; dialog fragments such as the privacy, bargain and login dialogs are
     * injected here like any other fragment, so each one needs its injector on this list.
     */
    public abstract static class FragmentC implements FragmentComponent, GeneratedComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            PrivacyDialog_GeneratedInjector,
            FeedBackWebViewFragment_GeneratedInjector,
            NewVIPSubscriptionFragment_GeneratedInjector,
            BargainDialog_GeneratedInjector,
            LoginDialogFragment_GeneratedInjector,
            SettingFragment_GeneratedInjector,
            MainFragment_GeneratedInjector {
        public interface Builder extends FragmentComponentBuilder {
        }
    }

    /**
     * Created per view model by HiltViewModelFactory; its entry point gives the factory the view
     * models it can build.
     */
    public abstract static class ViewModelC implements ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        public interface Builder extends ViewModelComponentBuilder {
        }
    }
}
