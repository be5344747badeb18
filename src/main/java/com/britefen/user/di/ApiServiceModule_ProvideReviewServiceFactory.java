/*
 * Supplies a ReviewService by taking a Retrofit from its provider and handing it to the module's
 * provideReviewService. This class caches nothing, so each get() resolves Retrofit and calls the
 * module again. A null from the module is turned into a NullPointerException.
 */
package com.britefen.user.di;

import com.britefen.user.data.api.ReviewService;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideReviewServiceFactory implements Factory<ReviewService> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_ProvideReviewServiceFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReviewService get() {
    // Retrofit is resolved here, not at construction, so the factory can exist before Retrofit can
    // be built.
    return provideReviewService(module, retrofitProvider.get());
  }

  public static ApiServiceModule_ProvideReviewServiceFactory create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceModule_ProvideReviewServiceFactory(module, retrofitProvider);
  }

  public static ReviewService provideReviewService(ApiServiceModule instance, Retrofit retrofit) {
    // If the module returns null, requireNonNull throws a NullPointerException with this message.
    return Objects.requireNonNull(instance.provideReviewService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
