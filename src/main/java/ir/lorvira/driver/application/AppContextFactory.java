/*
 * Exposes the Context held by AppContextModule as a Dagger Factory. A null context from the module
 * becomes a NullPointerException with a fixed message instead of being returned.
 */
package ir.lorvira.driver.application;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextFactory implements Factory<Context> {
  private final AppContextModule module;

  public AppContextFactory(AppContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppContextModule module) {
    return new AppContextFactory(module);
  }
}
