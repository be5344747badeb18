package com.britefen.user.di;

import a6.a_2;

import com.britefen.user.data.model.BuyConfig;

import dagger.Lazy;
import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import p7.o_2;

import retrofit2.Retrofit;

/**
 * Supplies Retrofit from BuyConfig and an o_2 that is handed over as a Lazy.
 */
public final class ApiServiceModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiServiceModule module;

  private final Provider<o_2> okHttpClientProvider;

  private final Provider<BuyConfig> buyConfigProvider;

  public ApiServiceModule_ProvideRetrofitFactory(ApiServiceModule module,
      Provider<o_2> okHttpClientProvider, Provider<BuyConfig> buyConfigProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.buyConfigProvider = buyConfigProvider;
  }

  /**
   * The o_2 provider is passed on as the Lazy parameter without calling get() here, so when the
   * client is resolved is up to provideRetrofit. BuyConfig is resolved immediately.
   */
  @Override
  public Retrofit get() {
    return provideRetrofit(module, a_2.a(okHttpClientProvider), buyConfigProvider.get());
  }

  public static ApiServiceModule_ProvideRetrofitFactory create(ApiServiceModule module,
      Provider<o_2> okHttpClientProvider, Provider<BuyConfig> buyConfigProvider) {
    return new ApiServiceModule_ProvideRetrofitFactory(module, okHttpClientProvider, buyConfigProvider);
  }

  /**
   * A null Retrofit fails here with a NullPointerException.
   */
  public static Retrofit provideRetrofit(ApiServiceModule instance,
      Lazy<o_2> lazyHttpClient, BuyConfig buyConfig) {
    return Objects.requireNonNull(instance.provideRetrofit(lazyHttpClient, buyConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
