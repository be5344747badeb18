/*
 * Supplies a WechatRepository by resolving a WechatRepositoryImpl from its provider and passing it
 * to the module's provideWechatRepository. Each get() repeats both steps, with nothing cached
 * here. Sharing of one repository therefore depends on the provider and the module. A null from
 * the module becomes a NullPointerException.
 */
package com.britefen.user.di;

import com.britefen.user.data.repository.WechatRepository;
import com.britefen.user.data.repository.WechatRepositoryImpl;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideWechatRepositoryFactory implements Factory<WechatRepository> {
  private final ApiServiceModule module;

  private final Provider<WechatRepositoryImpl> wechatRepositoryImplProvider;

  public ApiServiceModule_ProvideWechatRepositoryFactory(ApiServiceModule module,
      Provider<WechatRepositoryImpl> wechatRepositoryImplProvider) {
    this.module = module;
    this.wechatRepositoryImplProvider = wechatRepositoryImplProvider;
  }

  @Override
  public WechatRepository get() {
    // The implementation is resolved only when a repository is requested, at each get().
    return provideWechatRepository(module, wechatRepositoryImplProvider.get());
  }

  public static ApiServiceModule_ProvideWechatRepositoryFactory create(ApiServiceModule module,
      Provider<WechatRepositoryImpl> wechatRepositoryImplProvider) {
    return new ApiServiceModule_ProvideWechatRepositoryFactory(module, wechatRepositoryImplProvider);
  }

  public static WechatRepository provideWechatRepository(ApiServiceModule instance,
      WechatRepositoryImpl wechatRepositoryImpl) {
    // requireNonNull makes a null from the module fail at once with a NullPointerException and
    // this message.
    return Objects.requireNonNull(instance.provideWechatRepository(wechatRepositoryImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
