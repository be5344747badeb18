/*
 * Supplies an AlipayRepository by resolving an AlipayRepositoryImpl from its provider and passing
 * it to the module's provideAlipayRepository. This class caches nothing, so each get() runs both
 * steps again. Whether callers share one repository depends on the provider and the module. A null
 * result from the module becomes a NullPointerException, not a null return.
 */
package com.britefen.user.di;

import com.britefen.user.data.repository.AlipayRepository;
import com.britefen.user.data.repository.AlipayRepositoryImpl;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideAlipayRepositoryFactory implements Factory<AlipayRepository> {
  private final ApiServiceModule module;

  private final Provider<AlipayRepositoryImpl> alipayRepositoryImplProvider;

  public ApiServiceModule_ProvideAlipayRepositoryFactory(ApiServiceModule module,
      Provider<AlipayRepositoryImpl> alipayRepositoryImplProvider) {
    this.module = module;
    this.alipayRepositoryImplProvider = alipayRepositoryImplProvider;
  }

  @Override
  public AlipayRepository get() {
    // The implementation provider is read here at each get(), not in the constructor, so the
    // implementation is only resolved when a repository is requested.
    return provideAlipayRepository(module, alipayRepositoryImplProvider.get());
  }

  public static ApiServiceModule_ProvideAlipayRepositoryFactory create(ApiServiceModule module,
      Provider<AlipayRepositoryImpl> alipayRepositoryImplProvider) {
    return new ApiServiceModule_ProvideAlipayRepositoryFactory(module, alipayRepositoryImplProvider);
  }

  public static AlipayRepository provideAlipayRepository(ApiServiceModule instance,
      AlipayRepositoryImpl alipayRepositoryImpl) {
    // requireNonNull throws a NullPointerException with this message if the module returns null.
    return Objects.requireNonNull(instance.provideAlipayRepository(alipayRepositoryImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
