/*
 * Gives Dagger the OkHttp cache directory: each get resolves a Context from its provider and asks
 * NetworkModule2 for an okhttp_cache folder under that context's cache dir, so every call builds a
 * new File object.
 */
package ir.lorvira.driver.application;

import android.content.Context;

import java.io.File;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheDirFactory implements Factory<File> {
  private final NetworkModule2 module;
  private final Provider<Context> contextProvider;

  public CacheDirFactory(NetworkModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Factory<File> create(NetworkModule2 module,
      Provider<Context> contextProvider) {
    return new CacheDirFactory(module, contextProvider);
  }

  @Override
  public File get() {
    File result = module.provideCacheDir(contextProvider.get());
    // A null directory from the module fails here with NullPointerException rather than later
    // inside Cache.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
