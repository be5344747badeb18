/*
 * Supplies the Context held by a ContextModule through a Dagger Factory, failing with
 * NullPointerException when that context is null.
 */
package app.inject;

import android.content.Context;

import dagger.internal.Factory;

import java.util.Objects;

public final class ProvideContextFactory implements Factory<Context> {
  private final ContextModule module;

  public ProvideContextFactory(ContextModule module) {
    this.module = module;
  }

  public static  Context provideContext(ContextModule instance) {
    Context context = instance.context;
    // Failing here means no injected consumer ever receives a null Context.
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }

  @Override
  public  Context get() {
    return provideContext(module);
  }
}
