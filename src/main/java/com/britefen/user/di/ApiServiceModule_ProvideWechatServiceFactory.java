/*
 * Supplies a WechatService by taking a Retrofit from its provider and handing it to the module's
 * provideWechatService. Each get() repeats both steps, with no caching here. A null from the
 * module is turned into a NullPointerException.
 */
package com.britefen.user.di;

import com.britefen.user.data.api.wechat.WechatService;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideWechatServiceFactory implements Factory<WechatService> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_ProvideWechatServiceFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WechatService get() {
    // Retrofit is resolved at each get(), so this factory can be built before Retrofit is
    // available.
    return provideWechatService(module, retrofitProvider.get());
  }

  public static ApiServiceModule_ProvideWechatServiceFactory create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceModule_ProvideWechatServiceFactory(module, retrofitProvider);
  }

  public static WechatService provideWechatService(ApiServiceModule instance, Retrofit retrofit) {
    // The static form lets code that already has a module and a Retrofit call the provision
    // without creating a factory.
    return Objects.requireNonNull(instance.provideWechatService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
