/*
 * Supplies an AlipayService by taking a Retrofit from its provider and handing it to the module's
 * provideAlipayService. Each get() repeats both steps without any caching in this class. A null
 * from the module is turned into a NullPointerException.
 */
package com.britefen.user.di;

import com.britefen.user.data.api.alipay.AlipayService;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideAlipayServiceFactory implements Factory<AlipayService> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_ProvideAlipayServiceFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AlipayService get() {
    // The Retrofit is resolved lazily at each get(), so building this factory does not require
    // Retrofit to exist yet.
    return provideAlipayService(module, retrofitProvider.get());
  }

  public static ApiServiceModule_ProvideAlipayServiceFactory create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceModule_ProvideAlipayServiceFactory(module, retrofitProvider);
  }

  public static AlipayService provideAlipayService(ApiServiceModule instance, Retrofit retrofit) {
    // The static form lets callers that already hold a module and a Retrofit use the provision
    // without creating a factory.
    return Objects.requireNonNull(instance.provideAlipayService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
