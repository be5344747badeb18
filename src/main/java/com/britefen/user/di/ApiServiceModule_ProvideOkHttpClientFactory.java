/*
 * Supplies an OkHttpClient by resolving a UserPreference and a BuyConfig from their providers and
 * passing both to the module's provideOkHttpClient. Each get() resolves both providers again; the
 * only state is the module and the two providers fixed at construction.
 */
package com.britefen.user.di;

import com.britefen.user.data.model.BuyConfig;
import com.britefen.user.data.prefs.UserPreference;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Supplies OkHttpClient from UserPreference and BuyConfig via the module's provideOkHttpClient.
 */
public final class ApiServiceModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiServiceModule module;

  /**
   * Read at every get(), so the value handed to the module is whatever this provider yields at
   * that moment.
   */
  private final Provider<UserPreference> userPreferenceProvider;

  private final Provider<BuyConfig> buyConfigProvider;

  public ApiServiceModule_ProvideOkHttpClientFactory(ApiServiceModule module,
      Provider<UserPreference> userPreferenceProvider, Provider<BuyConfig> buyConfigProvider) {
    this.module = module;
    this.userPreferenceProvider = userPreferenceProvider;
    this.buyConfigProvider = buyConfigProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the UserPreference provider is consulted before
    // the BuyConfig provider. If either throws, the module is never called.
    return provideOkHttpClient(module, userPreferenceProvider.get(), buyConfigProvider.get());
  }

  public static ApiServiceModule_ProvideOkHttpClientFactory create(ApiServiceModule module,
      Provider<UserPreference> userPreferenceProvider, Provider<BuyConfig> buyConfigProvider) {
    // create only forwards to the constructor and adds no checks, so null providers surface later,
    // at the first get().
    return new ApiServiceModule_ProvideOkHttpClientFactory(module, userPreferenceProvider, buyConfigProvider);
  }

  /**
   * Rejects a null result with a NullPointerException, so consumers of OkHttpClient never receive null from
   * here.
   */
  public static OkHttpClient provideOkHttpClient(ApiServiceModule instance,
      UserPreference userPreference, BuyConfig buyConfig) {
    return Objects.requireNonNull(instance.provideOkHttpClient(userPreference, buyConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
