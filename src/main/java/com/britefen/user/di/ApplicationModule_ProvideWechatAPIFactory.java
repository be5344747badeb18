/*
 * Supplies an IWXAPI by resolving the application Context and a BuyConfig and passing both to
 * ApplicationModule.provideWechatAPI. Each get() resolves both providers again and calls the
 * module again, with nothing cached in this class. A null result from the module becomes a
 * NullPointerException.
 */
package com.britefen.user.di;

import android.content.Context;

import com.britefen.user.data.model.BuyConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class ApplicationModule_ProvideWechatAPIFactory implements Factory<IWXAPI> {
  private final ApplicationModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<BuyConfig> buyConfigProvider;

  public ApplicationModule_ProvideWechatAPIFactory(ApplicationModule module,
      Provider<Context> appContextProvider, Provider<BuyConfig> buyConfigProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.buyConfigProvider = buyConfigProvider;
  }

  @Override
  public IWXAPI get() {
    // Arguments are evaluated left to right, so the Context provider is read before the BuyConfig
    // provider. If either fails, the module is not called.
    return provideWechatAPI(module, appContextProvider.get(), buyConfigProvider.get());
  }

  public static ApplicationModule_ProvideWechatAPIFactory create(ApplicationModule module,
      Provider<Context> appContextProvider, Provider<BuyConfig> buyConfigProvider) {
    return new ApplicationModule_ProvideWechatAPIFactory(module, appContextProvider, buyConfigProvider);
  }

  public static IWXAPI provideWechatAPI(ApplicationModule instance, Context appContext,
      BuyConfig buyConfig) {
    // requireNonNull throws a NullPointerException with this message when the module returns null.
    return Objects.requireNonNull(instance.provideWechatAPI(appContext, buyConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
