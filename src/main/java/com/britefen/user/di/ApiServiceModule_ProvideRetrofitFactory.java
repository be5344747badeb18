package com.britefen.user.di;

import com.britefen.user.data.model.BuyConfig;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies Retrofit from BuyConfig and an OkHttpClient that is handed over as a Lazy.
 */
public final class ApiServiceModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiServiceModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<BuyConfig> buyConfigProvider;

  public ApiServiceModule_ProvideRetrofitFactory(ApiServiceModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<BuyConfig> buyConfigProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.buyConfigProvider = buyConfigProvider;
  }

  /**
   * The OkHttpClient provider is passed on as the Lazy parameter without calling get() here, so when the
   * client is resolved is up to provideRetrofit. BuyConfig is resolved immediately.
   */
  @Override
  public Retrofit get() {
    return provideRetrofit(module, DoubleCheck.lazy(okHttpClientProvider), buyConfigProvider.get());
  }

  public static ApiServiceModule_ProvideRetrofitFactory create(ApiServiceModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<BuyConfig> buyConfigProvider) {
    return new ApiServiceModule_ProvideRetrofitFactory(module, okHttpClientProvider, buyConfigProvider);
  }

  /**
   * A null Retrofit fails here with a NullPointerException.
   */
  public static Retrofit provideRetrofit(ApiServiceModule instance,
      Lazy<OkHttpClient> lazyHttpClient, BuyConfig buyConfig) {
    return Objects.requireNonNull(instance.provideRetrofit(lazyHttpClient, buyConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
