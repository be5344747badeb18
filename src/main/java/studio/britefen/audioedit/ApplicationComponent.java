/*
 * Builds and holds the app's object graph for dependency injection. ApplicationComponent creates
 * the app-wide objects: remote config, Gson, preferences, OkHttp and Retrofit clients, the review,
 * WeChat and Alipay services and repositories, and the WeChat API handle. One ComponentProvider
 * builds them all, and its integer id chooses the construction branch; initialize wraps all but
 * one in DoubleCheck, so each is built once, on its first get(). Nested components chain downward
 * from activity-retained to activity, then fragment and view-model components, each keeping
 * references to its parents and reading shared objects from the application component. An
 * Activity, Fragment or SavedStateHandle must reach its builder before build(), and view models
 * are built fresh on every request.
 */
package studio.britefen.audioedit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.solveno.common.webview.FeedBackWebViewFragment;
import com.solveno.common.webview.WebViewActivity;
import com.solveno.common.widget.dialog.PrivacyDialog;
import com.solveno.common.widget.dialog.PrivacyDialogViewModel;
import com.britefen.user.data.api.ReviewService;
import com.britefen.user.data.api.alipay.AlipayService;
import com.britefen.user.data.api.wechat.WechatService;
import com.britefen.user.data.model.BuyConfig;
import com.britefen.user.data.model.Currency;
import com.britefen.user.data.model.PriceCardType;
import com.britefen.user.data.model.TimeType;
import com.britefen.user.data.prefs.CouponPreferenceImpl;
import com.britefen.user.data.prefs.ReviewPreference;
import com.britefen.user.data.prefs.UnFinishedOrderPreferenceImpl;
import com.britefen.user.data.prefs.UserPreferenceImpl;
import com.britefen.user.data.repository.AlipayRepository;
import com.britefen.user.data.repository.AlipayRepositoryImpl;
import com.britefen.user.data.repository.ReviewRepositoryImpl;
import com.britefen.user.data.repository.WechatRepository;
import com.britefen.user.data.repository.WechatRepositoryImpl;
import com.britefen.user.di.ApiServiceModule;
import com.britefen.user.di.ApiServiceModule_ProvideAlipayRepositoryFactory;
import com.britefen.user.di.ApiServiceModule_ProvideAlipayServiceFactory;
import com.britefen.user.di.ApiServiceModule_ProvideOkHttpClientFactory;
import com.britefen.user.di.ApiServiceModule_ProvideRetrofitFactory;
import com.britefen.user.di.ApiServiceModule_ProvideReviewServiceFactory;
import com.britefen.user.di.ApiServiceModule_ProvideWechatRepositoryFactory;
import com.britefen.user.di.ApiServiceModule_ProvideWechatServiceFactory;
import com.britefen.user.di.ApplicationModule;
import com.britefen.user.di.ApplicationModule_ProvideWechatAPIFactory;
import com.britefen.user.ui.buyProduct.BuyViewModel;
import com.britefen.user.ui.buyProduct.NewVIPSubscriptionFragment;
import com.britefen.user.ui.buyProduct.SubscriptionViewModel;
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivity;
import com.britefen.user.ui.buyProduct.bargin.BargainDialog;
import com.britefen.user.ui.buyProduct.bargin.BargainViewModel;
import com.britefen.user.ui.login.LoginDialogFragment;
import com.britefen.user.ui.login.LoginViewModel;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import studio.britefen.audioedit.activity.MainActivity;
import studio.britefen.audioedit.activity.SplashActivity;
import studio.britefen.audioedit.activity.SplashViewModel;
import studio.britefen.audioedit.wxapi.WXEntryActivity;
import studio.britefen.audioedit.wxapi.WXPayEntryActivity;
import studio.britefen.audioedit.wxapi.WechatViewModel;
import studio.britefen.common.AppString;
import studio.britefen.common.data.PrivacyPreference;
import studio.britefen.common.data.PrivacyPreferenceImpl;
import studio.britefen.common.remoteConfig.HuaweiRemoteConfig;
import studio.britefen.common.remoteConfig.RemoteConfig;
import studio.britefen.common.setting.SettingActivity;
import studio.britefen.common.setting.SettingFragment;
import studio.britefen.common.setting.SettingViewModel;

import dagger.hilt.android.internal.Contexts;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import app.subscription.BuyConfigImpl;
import app.subscription.BuyConfigModule;
import app.subscription.PriceCardTypeAdapter;
import app.subscription.RemoteConfigModule;
import app.inject.ContextModule;
import app.inject.ProvideContextFactory;
import com.google.gson.GsonBuilder;
import helper.ViewModelFactoryHelper;
import checks.NullCheckHelper;
import app.pay.PayEventBus;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import state.DialogStateStore;
import storage.LocalStorage;
import storage.StorageModule;

/**
 * Root component: it owns the six modules and every app-wide Provider field, and all nested
 * components reach these fields through the reference they are given. The fields are public so
 * ComponentProvider and the nested classes can read them directly; each Provider field is null
 * until initialize has run.
 */
public final class ApplicationComponent extends AppComponentBase {
    /**
     * Self-reference handed to activityRetainedComponentBuilder, so the builder and everything
     * built below it point at this same instance.
     */
    public final ApplicationComponent applicationComponent = this;
    public final ApplicationModule applicationModule;
    /**
     * Source of the application Context: ProvideContextFactory.provideContext reads it in most
     * provider branches, and ActivityComponentImpl reads its context field directly to find the
     * Application.
     */
    public final ContextModule contextModule;
    /**
     * Shared Gson carrying the Currency, TimeType and PriceCardType adapters; HuaweiRemoteConfig
     * and injectBuyConfig both pull it from here, so whichever of them runs first builds it.
     */
    public Provider<Gson> gsonProvider;
    public final BuyConfigModule buyConfigModule;
    public Provider<HuaweiRemoteConfig> huaweiRemoteConfigProvider;
    /**
     * Filled by branch 2, which returns the object from huaweiRemoteConfigProvider itself, so this
     * field and huaweiRemoteConfigProvider hand out one and the same HuaweiRemoteConfig.
     */
    public Provider<RemoteConfig> remoteConfigProvider;
    public final RemoteConfigModule remoteConfigModule;
    public Provider<UserPreferenceImpl> userPreferenceProvider;
    public final ApiServiceModule apiServiceModule;
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<Retrofit> retrofitProvider;
    public Provider<ReviewService> reviewServiceProvider;
    public Provider<ReviewPreference> reviewPreferenceProvider;
    public Provider<ReviewRepositoryImpl> reviewRepositoryProvider;
    public Provider<PrivacyPreferenceImpl> privacyPreferenceImplProvider;
    /**
     * Same pattern as the remote config pair: branch 10 returns the instance from
     * privacyPreferenceImplProvider, so both fields yield one PrivacyPreferenceImpl.
     */
    public Provider<PrivacyPreference> privacyPreferenceProvider;
    public Provider<WechatService> wechatServiceProvider;
    public Provider<UnFinishedOrderPreferenceImpl> unFinishedOrderPreferenceProvider;
    /**
     * Yields the PayEventBus instance; the WeChat and Alipay repositories each receive this same
     * object.
     */
    public Provider<PayEventBus> stateHolderProvider;
    /**
     * Yields the DialogStateStore instance shared by both payment repositories, the two WeChat
     * entry activities and the payment and login view models.
     */
    public Provider<DialogStateStore> eventBusProvider;
    public Provider<WechatRepositoryImpl> wechatRepositoryImplProvider;
    public Provider<WechatRepository> wechatRepositoryProvider;
    public Provider<AppString> appStringProvider;
    public Provider<IWXAPI> wechatApiProvider;
    public Provider<AlipayService> alipayServiceProvider;
    public Provider<AlipayRepository> alipayRepositoryProvider;
    public Provider<CouponPreferenceImpl> couponPreferenceProvider;
    public final StorageModule storageModule;

    /**
     * Stores the modules first and then calls initialize; nothing is built here, because the
     * providers read the module fields only when get() is first called. A null module is not
     * rejected at this point: branches that call requireNonNull on it throw NullPointerException
     * on their first get() instead.
     */
    public ApplicationComponent(ApiServiceModule apiServiceModule, StorageModule storageModule, 
    ContextModule contextModule, ApplicationModule applicationModule, BuyConfigModule buyConfigModule, RemoteConfigModule remoteConfigModule) {
        this.applicationModule = applicationModule;
        this.contextModule = contextModule;
        this.buyConfigModule = buyConfigModule;
        this.remoteConfigModule = remoteConfigModule;
        this.apiServiceModule = apiServiceModule;
        this.storageModule = storageModule;
        // Must run in the constructor after the module fields are set, because every inject and
        // accessor method dereferences a Provider field that stays null until this call.
        initialize();

    }

    /**
     * Static so the nested SwitchingProvider can call it with its stored component; it builds a
     * new ViewModelFactoryHelper from the application Context on each call, so no two view models
     * share one.
     */
    public static ViewModelFactoryHelper provideViewModelFactoryHelper(ApplicationComponent impl) {
        return new ViewModelFactoryHelper(ProvideContextFactory.provideContext(impl.contextModule));
    }

    // Every provider except the review service one is wrapped so that it is created only once.
    private void initialize() {
        // Each id passed here must match a case in ComponentProvider.get: 0 is the IWXAPI branch,
        // 1 is Gson, and so on up to 21. The ids are not in field order, which is harmless because
        // the switch is keyed by id, not by position.
        Provider wechatApiSource = new ComponentProvider<>(this, 0);
        // A new ComponentProvider is never a DoubleCheck, so this branch always wraps; the
        // check only matters for a source that is already scoped. Nothing here calls get(), so the
        // order of these assignments does not set creation order. The first get() on each field
        // does.
        this.wechatApiProvider = !(wechatApiSource instanceof DoubleCheck) ? DoubleCheck.provider(wechatApiSource) : wechatApiSource;

        Provider gsonSource = new ComponentProvider<>(this, 1);
        this.gsonProvider = !(gsonSource instanceof DoubleCheck) ? DoubleCheck.provider(gsonSource) : gsonSource;

        Provider huaweiRemoteConfigSource = new ComponentProvider<>(this, 3);
        this.huaweiRemoteConfigProvider = !(huaweiRemoteConfigSource instanceof DoubleCheck) ? DoubleCheck.provider(huaweiRemoteConfigSource) : huaweiRemoteConfigSource;

        // Branch 2 reads huaweiRemoteConfigProvider, which in turn reads gsonProvider, so a first
        // get() here builds Gson, then HuaweiRemoteConfig, and caches the latter under both remote
        // config fields.
        Provider remoteConfigSource = new ComponentProvider<>(this, 2);
        this.remoteConfigProvider = !(remoteConfigSource instanceof DoubleCheck) ? DoubleCheck.provider(remoteConfigSource) : remoteConfigSource;

        Provider userPreferenceSource = new ComponentProvider<>(this, 8);
        this.userPreferenceProvider = !(userPreferenceSource instanceof DoubleCheck) ? DoubleCheck.provider(userPreferenceSource) : userPreferenceSource;

        Provider okHttpClientSource = new ComponentProvider<>(this, 7);
        this.okHttpClientProvider = !(okHttpClientSource instanceof DoubleCheck) ? DoubleCheck.provider(okHttpClientSource) : okHttpClientSource;

        // Trace of a first get(): branch 6 takes a Lazy over okHttpClientProvider, so OkHttp is
        // not built yet, and it calls injectBuyConfig, which builds Gson and the remote config if
        // nothing has yet. OkHttp, with its UserPreferenceImpl and another BuyConfig, is built
        // only when that Lazy's get() is first called.
        Provider retrofitSource = new ComponentProvider<>(this, 6);
        this.retrofitProvider = !(retrofitSource instanceof DoubleCheck) ? DoubleCheck.provider(retrofitSource) : retrofitSource;

        // This one is left unscoped, so every get() builds a new ReviewService from the one shared
        // Retrofit. ReviewRepositoryImpl gets it through DoubleCheck.lazy instead of as a built
        // instance.
        this.reviewServiceProvider = new ComponentProvider<>(this, 5);

        Provider reviewPreferenceSource = new ComponentProvider<>(this, 9);
        this.reviewPreferenceProvider = !(reviewPreferenceSource instanceof DoubleCheck) ? DoubleCheck.provider(reviewPreferenceSource) : reviewPreferenceSource;

        // Branch 4 builds reviewPreferenceProvider's object now but defers the review service
        // behind a Lazy, so constructing the repository creates no Retrofit or OkHttp object.
        Provider reviewRepositorySource = new ComponentProvider<>(this, 4);
        this.reviewRepositoryProvider = !(reviewRepositorySource instanceof DoubleCheck) ? DoubleCheck.provider(reviewRepositorySource) : reviewRepositorySource;

        Provider privacyPreferenceImplSource = new ComponentProvider<>(this, 11);
        this.privacyPreferenceImplProvider = !(privacyPreferenceImplSource instanceof DoubleCheck) ? DoubleCheck.provider(privacyPreferenceImplSource) : privacyPreferenceImplSource;

        Provider privacyPreferenceSource = new ComponentProvider<>(this, 10);
        this.privacyPreferenceProvider = !(privacyPreferenceSource instanceof DoubleCheck) ? DoubleCheck.provider(privacyPreferenceSource) : privacyPreferenceSource;

        Provider wechatServiceSource = new ComponentProvider<>(this, 14);
        this.wechatServiceProvider = !(wechatServiceSource instanceof DoubleCheck) ? DoubleCheck.provider(wechatServiceSource) : wechatServiceSource;

        Provider unFinishedOrderPreferenceSource = new ComponentProvider<>(this, 15);
        this.unFinishedOrderPreferenceProvider = !(unFinishedOrderPreferenceSource instanceof DoubleCheck) ? DoubleCheck.provider(unFinishedOrderPreferenceSource) : unFinishedOrderPreferenceSource;

        Provider stateHolderSource = new ComponentProvider<>(this, 16);
        this.stateHolderProvider = !(stateHolderSource instanceof DoubleCheck) ? DoubleCheck.provider(stateHolderSource) : stateHolderSource;

        Provider eventBusSource = new ComponentProvider<>(this, 17);
        this.eventBusProvider = !(eventBusSource instanceof DoubleCheck) ? DoubleCheck.provider(eventBusSource) : eventBusSource;

        Provider wechatRepositoryImplSource = new ComponentProvider<>(this, 13);
        this.wechatRepositoryImplProvider = !(wechatRepositoryImplSource instanceof DoubleCheck) ? DoubleCheck.provider(wechatRepositoryImplSource) : wechatRepositoryImplSource;

        // Branch 12 hands the scoped WechatRepositoryImpl to the module's provide method; this
        // field then caches whatever that returns, so later get() calls neither rebuild the impl
        // nor call the module again.
        Provider wechatRepositorySource = new ComponentProvider<>(this, 12);
        this.wechatRepositoryProvider = !(wechatRepositorySource instanceof DoubleCheck) ? DoubleCheck.provider(wechatRepositorySource) : wechatRepositorySource;

        Provider appStringSource = new ComponentProvider<>(this, 18);
        this.appStringProvider = !(appStringSource instanceof DoubleCheck) ? DoubleCheck.provider(appStringSource) : appStringSource;

        Provider alipayServiceSource = new ComponentProvider<>(this, 20);
        this.alipayServiceProvider = !(alipayServiceSource instanceof DoubleCheck) ? DoubleCheck.provider(alipayServiceSource) : alipayServiceSource;

        // Branch 19 builds AlipayRepositoryImpl inline rather than through a field, so the
        // DoubleCheck here is what keeps it to a single instance.
        Provider alipayRepositorySource = new ComponentProvider<>(this, 19);
        this.alipayRepositoryProvider = !(alipayRepositorySource instanceof DoubleCheck) ? DoubleCheck.provider(alipayRepositorySource) : alipayRepositorySource;

        Provider couponPreferenceSource = new ComponentProvider<>(this, 21);
        this.couponPreferenceProvider = !(couponPreferenceSource instanceof DoubleCheck) ? DoubleCheck.provider(couponPreferenceSource) : couponPreferenceSource;

    }

    /**
     * Fills App's fields. The remote config is built now, which also builds Gson and
     * HuaweiRemoteConfig. The review repository, user preference and review preference are handed
     * over as Lazy wrappers and stay unbuilt until App calls get() on them. Each Lazy wraps a
     * scoped provider, so its eventual value is the same instance the rest of the graph uses.
     */
    @Override
    public void injectApp(App app) {
        app.remoteConfig = remoteConfigProvider.get();
        app.reviewRepository = (Lazy) DoubleCheck.lazy(reviewRepositoryProvider);
        app.userPreference = (Lazy) DoubleCheck.lazy(userPreferenceProvider);
        app.reviewPreference = DoubleCheck.lazy(reviewPreferenceProvider);
    }

    /**
     * Returns an immutable empty set; nothing is ever added to it.
     */
    @Override
    public Set<Boolean> provideEmptyBooleanSet() {
        return Collections.emptySet();
    }

    /**
     * Hands out a new builder per call; each build() on it makes a separate retained component
     * with its own lifecycle, while all of them share this application component.
     */
    @Override
    public ActivityRetainedComponentBuilder activityRetainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder2(applicationComponent);
    }

    /**
     * Builds a new BuyConfigImpl on every call and does not cache it, so branches 0, 6 and 7 and
     * the view models each get their own. On the first call both get() calls run their branches:
     * Gson via branch 1, then the remote config via branches 2 and 3, which reuse the Gson just
     * built. On later calls both return cached objects and only the BuyConfigImpl is new. The Gson
     * and the module are only null-checked; BuyConfigImpl receives the remote config alone.
     */
    @Override
    public BuyConfig injectBuyConfig() {
        BuyConfigModule module = buyConfigModule;
        Gson gson = gsonProvider.get();
        RemoteConfig config = remoteConfigProvider.get();
        Objects.requireNonNull(module);
        NullCheckHelper.checkNotNull(gson, "gson");
        NullCheckHelper.checkNotNull(config, "remoteConfig");
        return new BuyConfigImpl(config);
    }

    /**
     * Returns the shared IWXAPI; the first call builds it through branch 0, which creates a
     * BuyConfig and, if needed, Gson and the remote config.
     */
    @Override
    public IWXAPI injectWechatAPI() {
        return wechatApiProvider.get();
    }

    /**
     * One Provider class for all app-wide types, with providerId selecting the switch branch in
     * get(). Instances keep no result themselves; caching comes from the DoubleCheck that
     * initialize wraps around them, except for id 5.
     */
    public static final class ComponentProvider<T> implements Provider<T> {
        public final ApplicationComponent component;
        public final int providerId;

        public ComponentProvider(ApplicationComponent component, int providerId) {
            this.component = component;
            this.providerId = providerId;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            // Branches read other types through the component's Provider fields, so scoping and
            // build-once behaviour are decided there, not here. A branch that calls get() on a
            // field whose branch has not run yet builds that dependency first, depth first.
            switch (providerId) {
                case 0: // com.tencent.mm.opensdk.openapi.IWXAPI
                    // Needs the application Context and a fresh BuyConfig. Because this is the
                    // only source of IWXAPI, any branch that reads wechatApiProvider (13, and
                    // through 12 also 19) pulls in the BuyConfig chain.
                    return (T) ApplicationModule_ProvideWechatAPIFactory.provideWechatAPI(component.applicationModule, ProvideContextFactory.provideContext(component.contextModule), component.injectBuyConfig());
                case 1: // com.google.gson.Gson
                    {
                        // remoteConfigModule is only null-checked; the Gson comes from a fresh
                        // GsonBuilder with three type adapters and no other settings.
                        Objects.requireNonNull(component.remoteConfigModule);
                        GsonBuilder builder = new GsonBuilder();
                        builder.registerTypeAdapter(Currency.class, Currency.Companion.getTypeAdapter());
                        builder.registerTypeAdapter(TimeType.class, TimeType.Companion.getTypeAdapter());
                        builder.registerTypeAdapter(PriceCardType.class, new PriceCardTypeAdapter());
                        return (T) builder.create();
                    }
                case 2: // studio.britefen.common.remoteConfig.RemoteConfig
                    {
                        // Returns the cached HuaweiRemoteConfig itself after checking it is
                        // non-null, so RemoteConfig callers and HuaweiRemoteConfig callers share
                        // one object.
                        RemoteConfigModule module = component.remoteConfigModule;
                        HuaweiRemoteConfig config = component.huaweiRemoteConfigProvider.get();
                        Objects.requireNonNull(module);
                        NullCheckHelper.checkNotNull(config, "remoteConfig");
                        return (T) config;
                    }
                case 3: // studio.britefen.common.remoteConfig.HuaweiRemoteConfig
                    // Reads gsonProvider, so the remote config always uses the shared Gson with
                    // the three adapters.
                    return (T) new HuaweiRemoteConfig(component.gsonProvider.get());
                case 4: // com.britefen.user.data.repository.ReviewRepositoryImpl
                    // ReviewPreference is fetched at once, but the review service stays behind a
                    // Lazy. Id 5 is unscoped, yet the Lazy caches its first result, so this
                    // repository keeps a single ReviewService.
                    return (T) new ReviewRepositoryImpl(DoubleCheck.lazy(component.reviewServiceProvider), ProvideContextFactory.provideContext(component.contextModule), component.reviewPreferenceProvider.get());
                case 5: // com.britefen.user.data.api.ReviewService
                    return (T) ApiServiceModule_ProvideReviewServiceFactory.provideReviewService(component.apiServiceModule, component.retrofitProvider.get());
                case 6: // retrofit2.Retrofit
                    // OkHttpClient is handed over as a Lazy, so building Retrofit does not force
                    // OkHttp, UserPreferenceImpl or a second BuyConfig until the Lazy is read.
                    return (T) ApiServiceModule_ProvideRetrofitFactory.provideRetrofit(component.apiServiceModule, DoubleCheck.lazy(component.okHttpClientProvider), component.injectBuyConfig());
                case 7: // okhttp3.OkHttpClient
                    // Reads userPreferenceProvider and builds its own BuyConfig, separate from the
                    // one branch 6 passed to Retrofit.
                    return (T) ApiServiceModule_ProvideOkHttpClientFactory.provideOkHttpClient(component.apiServiceModule, component.userPreferenceProvider.get(), component.injectBuyConfig());
                case 8: // com.britefen.user.data.prefs.UserPreferenceImpl
                    return (T) new UserPreferenceImpl(ProvideContextFactory.provideContext(component.contextModule));
                case 9: // com.britefen.user.data.prefs.ReviewPreference
                    return (T) new ReviewPreference(ProvideContextFactory.provideContext(component.contextModule));
                case 10: // studio.britefen.common.data.PrivacyPreference
                    {
                        RemoteConfigModule module = component.remoteConfigModule;
                        // Like branch 2: returns the scoped PrivacyPreferenceImpl after a null
                        // check; remoteConfigModule is only null-checked, never called.
                        PrivacyPreferenceImpl impl = component.privacyPreferenceImplProvider.get();
                        Objects.requireNonNull(module);
                        NullCheckHelper.checkNotNull(impl, "privacyPreferenceImpl");
                        return (T) impl;
                    }
                case 11: // studio.britefen.common.data.PrivacyPreferenceImpl
                    return (T) new PrivacyPreferenceImpl(ProvideContextFactory.provideContext(component.contextModule));
                case 12: // com.britefen.user.data.repository.WechatRepository
                    return (T) ApiServiceModule_ProvideWechatRepositoryFactory.provideWechatRepository(component.apiServiceModule, component.wechatRepositoryImplProvider.get());
                case 13: // com.britefen.user.data.repository.WechatRepositoryImpl
                    // Besides the Context, it gathers five shared objects eagerly: the user and
                    // unfinished-order preferences, the IWXAPI (which builds a BuyConfig),
                    // PayEventBus and DialogStateStore. Only the WeChat service, and Retrofit
                    // behind it, is deferred behind a Lazy.
                    return (T) new WechatRepositoryImpl(ProvideContextFactory.provideContext(component.contextModule), DoubleCheck.lazy(component.wechatServiceProvider), component.userPreferenceProvider.get(), component.unFinishedOrderPreferenceProvider.get(), component.wechatApiProvider.get(), component.stateHolderProvider.get(), component.eventBusProvider.get());
                case 14: // com.britefen.user.data.api.wechat.WechatService
                    return (T) ApiServiceModule_ProvideWechatServiceFactory.provideWechatService(component.apiServiceModule, component.retrofitProvider.get());
                case 15: // com.britefen.user.data.prefs.UnFinishedOrderPreferenceImpl
                    return (T) new UnFinishedOrderPreferenceImpl(ProvideContextFactory.provideContext(component.contextModule));
                case 16: // app.pay.PayEventBus
                    return (T) new PayEventBus();
                case 17: // state.DialogStateStore
                    return (T) new DialogStateStore();
                case 18: // studio.britefen.common.AppString
                    {
                        // storageModule is only null-checked; the object handed out for this id is
                        // a LocalStorage built from the application Context.
                        StorageModule module = component.storageModule;
                        Context context = ProvideContextFactory.provideContext(component.contextModule);
                        Objects.requireNonNull(module);
                        return (T) new LocalStorage(context);
                    }
                case 19: // com.britefen.user.data.repository.AlipayRepository
                    // Builds the Alipay implementation in place. The Alipay service is deferred
                    // behind a Lazy, while the WeChat repository, both preferences,
                    // DialogStateStore and PayEventBus are fetched now. So a first Alipay get()
                    // also builds the WeChat repository chain, including IWXAPI.
                    return (T) ApiServiceModule_ProvideAlipayRepositoryFactory.provideAlipayRepository(component.apiServiceModule,
                            new AlipayRepositoryImpl(ProvideContextFactory.provideContext(component.contextModule), DoubleCheck.lazy(component.alipayServiceProvider), component.userPreferenceProvider.get(), component.eventBusProvider.get(), component.wechatRepositoryProvider.get(), component.unFinishedOrderPreferenceProvider.get(), component.stateHolderProvider.get()));
                case 20: // com.britefen.user.data.api.alipay.AlipayService
                    return (T) ApiServiceModule_ProvideAlipayServiceFactory.provideAlipayService(component.apiServiceModule, component.retrofitProvider.get());
                case 21: // com.britefen.user.data.prefs.CouponPreferenceImpl
                    return (T) new CouponPreferenceImpl(ProvideContextFactory.provideContext(component.contextModule));
                // Reached only for an id with no branch, and the AssertionError carries that id.
                // Every id passed in initialize lies in 0..21, so a new type needs both a case
                // here and a matching id there.
                default:
                    throw new AssertionError(providerId);
            }
        }
    }

    /**
     * Builds activity-retained components; it needs nothing but the application component, so
     * build() has no precondition.
     */
    public static final class ActivityRetainedComponentBuilder2 implements App_HiltComponents.ActivityRetainedC.Builder {
        public final ApplicationComponent applicationComponent;

        public ActivityRetainedComponentBuilder2(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }
        @Override
        public ActivityRetainedComponent build(){
            return new ActivityRetainedComponentImpl(this.applicationComponent);
        }
    }

    /**
     * Holds one lifecycle per retained scope and gives activity builders both itself and the
     * application component, so activity components built under it share its lifecycle.
     */
    public static final class ActivityRetainedComponentImpl extends App_HiltComponents.ActivityRetainedC {
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

        public Provider<ActivityRetainedLifecycle> lifecycleProvider;
        public final ApplicationComponent applicationComponent;

        public ActivityRetainedComponentImpl(ApplicationComponent applicationComponent) {
             this.applicationComponent = applicationComponent;
             initialize();
            
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder(){
            return new ActivityComponentBuilder2(this.applicationComponent, this.activityRetainedComponentImpl);
        }
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle(){
            // Returns the same lifecycle object for the life of this component; a different
            // retained component gets its own.
            return this.lifecycleProvider.get();
        }
        private void initialize() {
            // The DoubleCheck is what makes the lifecycle one per component, since
            // LifecycleProvider by itself returns a new one on every get().
            Provider lifecycleSource = new LifecycleProvider<>(this.applicationComponent, activityRetainedComponentImpl, 0);
            this.lifecycleProvider = !(lifecycleSource instanceof DoubleCheck) ? DoubleCheck.provider(lifecycleSource) : lifecycleSource;

        }

        /**
         * Ignores all of its constructor arguments; each get() asks the factory for a new
         * lifecycle instance.
         */
        public static final class LifecycleProvider<T> implements Provider<T> {
            public LifecycleProvider(ApplicationComponent applicationComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl, int providerId){
            }
            @Override 
            @SuppressWarnings("unchecked")
            public T get(){
                return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

            }
        }

    }

    /**
     * Collects the Activity before build(); fields are not reset after build(), so a second
     * build() reuses the same activity.
     */
    public static final class ActivityComponentBuilder2 implements App_HiltComponents.ActivityC.Builder {
        public final ApplicationComponent applicationComponent;

        public Activity activity;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public ActivityComponentBuilder2(ApplicationComponent applicationComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
             this.applicationComponent = applicationComponent;
             this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }
        @Override
        public ActivityComponentBuilder activity(Activity activity){
            // A null activity fails here with NullPointerException rather than later in build().
            Objects.requireNonNull(activity);
            this.activity = activity;
            return this;
        }
        @Override
        public ActivityComponent build(){
            // Throws IllegalStateException when activity() was never called, so no component is
            // created without an activity.
            Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            return new ActivityComponentImpl(this.applicationComponent, this.activityRetainedComponentImpl, this.activity);
        }
    }

    public static final class ActivityComponentImpl extends App_HiltComponents.ActivityC {
        public final ActivityComponentImpl activityComponentImpl = this;
        public final ApplicationComponent applicationComponent;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        /**
         * The activity argument is accepted but not stored; the component keeps only its two
         * parent references.
         */
        public ActivityComponentImpl(ApplicationComponent applicationComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
            this.applicationComponent = applicationComponent;

            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override 
        public FragmentComponentBuilder fragmentComponentBuilder(){
            return new FragmentComponentBuilder2(this.applicationComponent, this.activityRetainedComponentImpl,
            this.activityComponentImpl);
        }

        @Override  
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory(){
            // Resolves the Application from the context held by contextModule; a null result fails
            // here with a NullPointerException carrying the given message.
            Application application = Contexts.getApplication(applicationComponent.contextModule.context);
            Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
            // Lists the view model class names; they match, one for one, the eight keys that
            // ViewModelComponentImpl.getHiltViewModelMap puts in its map.
            ArrayList<String> keys = new ArrayList<>(8);
            keys.add("com.britefen.user.ui.buyProduct.bargin.BargainViewModel");
            keys.add("com.britefen.user.ui.buyProduct.BuyViewModel");
            keys.add("com.britefen.user.ui.login.LoginViewModel");
            keys.add("com.solveno.common.widget.dialog.PrivacyDialogViewModel");
            keys.add("studio.britefen.common.setting.SettingViewModel");
            keys.add("studio.britefen.audioedit.activity.SplashViewModel");
            keys.add("com.britefen.user.ui.buyProduct.SubscriptionViewModel");
            keys.add("studio.britefen.audioedit.wxapi.WechatViewModel");
            // With eight names neither the empty nor the singleton branch applies, so the names go
            // through a HashSet into an unmodifiable set; a single name would give
            // Collections.singleton instead. The list and the set are rebuilt on every call.
            Set<String> keySet = keys.isEmpty() ? Collections.emptySet()
                    : keys.size() == 1 ? Collections.singleton(keys.get(0))
                    : Collections.unmodifiableSet(new HashSet<>(keys));
            // A new view-model builder per call, tied to this activity's retained component; it
            // still needs a SavedStateHandle before build().
            ViewModelComponentBuilder2 viewModelComponentBuilder = new ViewModelComponentBuilder2(this.applicationComponent, this.activityRetainedComponentImpl);
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, keySet, viewModelComponentBuilder);
         }

        /**
         * Nothing is written into a WebViewActivity; the method leaves its argument unchanged.
         */
        @Override
        public void injectWebViewActivity(WebViewActivity webViewActivity){
            
        }
        /**
         * VIPSubscriptionActivity likewise receives no fields from this component.
         */
        @Override
        public void injectVIPSubscriptionActivity(VIPSubscriptionActivity vIPSubscriptionActivity){
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity){
            // Gets the shared remote config, the same cached object App receives in injectApp.
            mainActivity.remoteConfig = applicationComponent.remoteConfigProvider.get();
        }

        @Override
        public void injectWXPayEntryActivity(WXPayEntryActivity wXPayEntryActivity){
            // All three fields come from scoped providers, so both WeChat entry activities and the
            // view models share these objects; the first get() on wechatRepositoryProvider builds
            // the whole repository chain.
            wXPayEntryActivity.wechatApi = applicationComponent.wechatApiProvider.get();
            wXPayEntryActivity.wechatRepository = applicationComponent.wechatRepositoryProvider.get();
            wXPayEntryActivity.dialogStateStore = applicationComponent.eventBusProvider.get();
        }

        @Override
        public void injectSplashActivity(SplashActivity splashActivity){
            // SplashActivity receives the privacy preference through DoubleCheck.lazy, not
            // through get().
            splashActivity.privacyPreference = DoubleCheck.lazy(applicationComponent.privacyPreferenceProvider);
        }

        @Override
        public void injectWXEntryActivity(WXEntryActivity wXEntryActivity){
            // Same shared objects as WXPayEntryActivity plus the UserPreferenceImpl. Reading
            // wechatApiProvider first means the repository's own IWXAPI read then returns the
            // cached handle.
            wXEntryActivity.wechatApi = applicationComponent.wechatApiProvider.get();
            wXEntryActivity.wechatRepository = applicationComponent.wechatRepositoryProvider.get();
            wXEntryActivity.userPreference = applicationComponent.userPreferenceProvider.get();
            wXEntryActivity.dialogStateStore = applicationComponent.eventBusProvider.get();
        }
        @Override
        public void injectSettingActivity(SettingActivity settingActivity){
            // Gets the LocalStorage object that branch 18 caches for the AppString field;
            // SettingFragment receives the same one.
            settingActivity.appString = applicationComponent.appStringProvider.get();
        }
    }

    /**
     * Collects the SavedStateHandle for one view model component; it also stores the
     * activity-retained reference, but the view models built below read only the application
     * component and the handle.
     */
    public static final class ViewModelComponentBuilder2 implements App_HiltComponents.ViewModelC.Builder {
        public final ApplicationComponent applicationComponent;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public SavedStateHandle savedStateHandle;

        public ViewModelComponentBuilder2(ApplicationComponent applicationComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }
        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle){
            Objects.requireNonNull(handle);
            this.savedStateHandle = handle;
            return this;
        }

        @Override
        public ViewModelComponent build(){
            // Throws IllegalStateException when savedStateHandle() was never called.
            Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);

            return new ViewModelComponentImpl(this.applicationComponent, this.activityRetainedComponentImpl, this.savedStateHandle);
        }
    }

    /**
     * One component per SavedStateHandle. Its eight providers are not wrapped in DoubleCheck, so
     * each get() builds a new view model, and only the application-level objects it receives are
     * shared.
     */
    public static final class ViewModelComponentImpl extends App_HiltComponents.ViewModelC {
        public final ViewModelComponentImpl viewModelComponentImpl = this;
        public Provider<BargainViewModel> bargainViewModelProvider;
        public Provider<BuyViewModel> buyViewModelProvider;
        public Provider<LoginViewModel> loginViewModelProvider;
        public Provider<PrivacyDialogViewModel> privacyDialogViewModelProvider;
        public Provider<SettingViewModel> settingViewModelProvider;
        public Provider<SplashViewModel> splashViewModelProvider;
        public Provider<SubscriptionViewModel> subscriptionViewModelProvider;
        public Provider<WechatViewModel> wechatViewModelProvider;
        public final ApplicationComponent applicationComponent;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        public final SavedStateHandle savedStateHandle;

        public ViewModelComponentImpl(ApplicationComponent applicationComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle handle) {
             this.applicationComponent = applicationComponent;
             this.activityRetainedComponentImpl = activityRetainedComponentImpl;
             this.savedStateHandle = handle;
             initialize();

         }

        @Override 
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(8);
            mapBuilder.put("com.britefen.user.ui.buyProduct.bargin.BargainViewModel", bargainViewModelProvider);
            mapBuilder.put("com.britefen.user.ui.buyProduct.BuyViewModel", buyViewModelProvider);
            mapBuilder.put("com.britefen.user.ui.login.LoginViewModel", loginViewModelProvider);
            mapBuilder.put("com.solveno.common.widget.dialog.PrivacyDialogViewModel", privacyDialogViewModelProvider);
            mapBuilder.put("studio.britefen.common.setting.SettingViewModel", settingViewModelProvider);
            mapBuilder.put("studio.britefen.audioedit.activity.SplashViewModel", splashViewModelProvider);
            mapBuilder.put("com.britefen.user.ui.buyProduct.SubscriptionViewModel", subscriptionViewModelProvider);
            mapBuilder.put("studio.britefen.audioedit.wxapi.WechatViewModel", wechatViewModelProvider);
            return mapBuilder.build();
        }

        private void initialize(){
            // Ids 0 to 7 follow the order of the keys in getHiltViewModelMap; each id must match
            // its case in SwitchingProvider.get, or the map would hand out the wrong class under a
            // name.
            this.bargainViewModelProvider = new SwitchingProvider<BargainViewModel>(this.applicationComponent, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 0);

            this.buyViewModelProvider = new SwitchingProvider<BuyViewModel>(this.applicationComponent, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 1);

            this.loginViewModelProvider = new SwitchingProvider<LoginViewModel>(this.applicationComponent, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 2);

            this.privacyDialogViewModelProvider = new SwitchingProvider<PrivacyDialogViewModel>(this.applicationComponent, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 3);

            this.settingViewModelProvider = new SwitchingProvider<SettingViewModel>(this.applicationComponent, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 4);

            this.splashViewModelProvider = new SwitchingProvider<SplashViewModel>(this.applicationComponent, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 5);

            this.subscriptionViewModelProvider = new SwitchingProvider<SubscriptionViewModel>(this.applicationComponent, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 6);

            this.wechatViewModelProvider = new SwitchingProvider<WechatViewModel>(this.applicationComponent, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 7);

        }

        /**
         * Builds one view model per get(), chosen by id. The retained component passed in is not
         * kept, and every shared dependency comes from the application component.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final ApplicationComponent applicationComponent;

            public final ViewModelComponentImpl viewModelComponentImpl;

            public final int id;

            public SwitchingProvider(ApplicationComponent applicationComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl, ViewModelComponentImpl viewModelComponentImpl, int providerId) {
                this.applicationComponent = applicationComponent;
                this.viewModelComponentImpl = viewModelComponentImpl;
                this.id = providerId;

            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (this.id) {
                    case 0: //com.britefen.user.ui.buyProduct.bargin.BargainViewModel
                    // Of the eight view models, only BargainViewModel receives the
                    // SavedStateHandle; it also gets a new ViewModelFactoryHelper.
                    return (T) new BargainViewModel(viewModelComponentImpl.savedStateHandle, provideViewModelFactoryHelper(this.applicationComponent));
                    case 1: //com.britefen.user.ui.buyProduct.BuyViewModel
                    // Reads nine dependencies, including a new BuyConfig and the Alipay
                    // repository, whose first build also builds the WeChat repository and IWXAPI.
                    // All of them except the helper and the BuyConfig are shared app-wide.
                    return (T) new BuyViewModel(provideViewModelFactoryHelper(this.applicationComponent), this.applicationComponent.alipayRepositoryProvider.get(), this.applicationComponent.userPreferenceProvider.get(), this.applicationComponent.wechatRepositoryProvider.get(), this.applicationComponent.wechatApiProvider.get(), this.applicationComponent.injectBuyConfig(), this.applicationComponent.eventBusProvider.get(), this.applicationComponent.couponPreferenceProvider.get(), this.applicationComponent.unFinishedOrderPreferenceProvider.get());
                    case 2: // com.britefen.user.ui.login.LoginViewModel
                    // LoginViewModel and WechatViewModel (case 7) receive the same six shared
                    // objects in the same order.
                    return (T) new LoginViewModel(this.applicationComponent.alipayRepositoryProvider.get(), this.applicationComponent.userPreferenceProvider.get(), this.applicationComponent.wechatRepositoryProvider.get(), this.applicationComponent.wechatApiProvider.get(), this.applicationComponent.eventBusProvider.get(), this.applicationComponent.unFinishedOrderPreferenceProvider.get());
                    case 3: // com.solveno.common.widget.dialog.PrivacyDialogViewModel
                    return (T) new PrivacyDialogViewModel(provideViewModelFactoryHelper(this.applicationComponent));
                    case 4: // studio.britefen.common.setting.SettingViewModel
                    return (T) new SettingViewModel(provideViewModelFactoryHelper(this.applicationComponent), this.applicationComponent.userPreferenceProvider.get(), this.applicationComponent.reviewPreferenceProvider.get());
                    case 5: // studio.britefen.audioedit.activity.SplashViewModel
                    // Reads privacyPreferenceProvider, the same PrivacyPreferenceImpl that
                    // SplashActivity gets through its Lazy, plus the LocalStorage object from
                    // branch 18.
                    return (T) new SplashViewModel(this.applicationComponent.privacyPreferenceProvider.get(), this.applicationComponent.appStringProvider.get(), provideViewModelFactoryHelper(this.applicationComponent));
                    case 6: // com.britefen.user.ui.buyProduct.SubscriptionViewModel
                    // Needs only a BuyConfig, which injectBuyConfig builds anew for this view
                    // model.
                    return (T) new SubscriptionViewModel(applicationComponent.injectBuyConfig());
                    case 7: // studio.britefen.audioedit.wxapi.WechatViewModel
                    return (T) new WechatViewModel(this.applicationComponent.alipayRepositoryProvider.get(), this.applicationComponent.userPreferenceProvider.get(), this.applicationComponent.wechatRepositoryProvider.get(), this.applicationComponent.wechatApiProvider.get(), this.applicationComponent.eventBusProvider.get(), this.applicationComponent.unFinishedOrderPreferenceProvider.get());

                    default:
                        throw new AssertionError(this.id);
                }

            }
        }
    }

    /**
     * Collects the Fragment before build(): fragment() rejects null with NullPointerException, and
     * build() throws IllegalStateException if fragment() was never called.
     */
    public static final class FragmentComponentBuilder2 implements App_HiltComponents.FragmentC.Builder {
        public final ApplicationComponent applicationComponent;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        public final ActivityComponentImpl activityComponentImpl;
        public Fragment fragment;

        public FragmentComponentBuilder2(ApplicationComponent applicationComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
             this.applicationComponent = applicationComponent;
             
             this.activityRetainedComponentImpl = activityRetainedComponentImpl;
             this.activityComponentImpl = activityComponentImpl;
        }
        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            Objects.requireNonNull(fragment);
            this.fragment = fragment;
            return this;
        }
        @Override
        public FragmentComponent build(){
            Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
            return new FragmentComponentImpl(this.applicationComponent, this.activityRetainedComponentImpl, this.activityComponentImpl, this.fragment);
        }
    }

    /**
     * Keeps the application and activity components; the fragment argument and the retained
     * component are accepted but not stored.
     */
    public static final class FragmentComponentImpl extends App_HiltComponents.FragmentC  {
        public final ApplicationComponent applicationComponent;

        public final ActivityComponentImpl activityComponentImpl;
        public FragmentComponentImpl(ApplicationComponent applicationComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl, Fragment fragmentParm) {
             this.applicationComponent = applicationComponent;
             this.activityComponentImpl = activityComponentImpl;

         }
        @Override 
        public void injectFeedBackWebViewFragment(FeedBackWebViewFragment feedBackWebViewFragment){
        }
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the parent activity component, so a fragment's view models use the same
            // key set and are built against the same retained component as its activity's.
            return this.activityComponentImpl.getHiltInternalFactoryFactory();
        }
        @Override
        public void injectPrivacyDialog(PrivacyDialog privacyDialog) {
            
        }
        @Override
        public void injectLoginDialogFragment(LoginDialogFragment loginDialogFragment) {
            
        }
        @Override
        public void injectNewVIPSubscriptionFragment(NewVIPSubscriptionFragment newVIPSubscriptionFragment) {
        }
        @Override
        public void injectSettingFragment(SettingFragment settingFragment) {
            // Same LocalStorage object that SettingActivity receives, since branch 18 is scoped.
            settingFragment.appString = this.applicationComponent.appStringProvider.get();
        }
        @Override
        public void injectBargainDialog(BargainDialog bargainDialog) {
        }
        /**
         * MainFragment receives no fields; the method returns without touching it.
         */
        @Override
        public void inject(studio.britefen.audioedit.fragment.home.MainFragment mainFragment) {
        }
    }

}
