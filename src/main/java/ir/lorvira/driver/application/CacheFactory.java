/*
 * Gives Dagger the OkHttp Cache: each get first resolves the directory through the file provider,
 * then has NetworkModule2 create a Cache in it limited to 10000000 bytes, and a null result throws
 * NullPointerException.
 */
package ir.lorvira.driver.application;

import java.io.File;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;

public final class CacheFactory implements Factory<Cache> {
  private final NetworkModule2 module;
  private final Provider<File> fileProvider;

  public CacheFactory(NetworkModule2 module, Provider<File> fileProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
  }

  public static Factory<Cache> create(NetworkModule2 module,
      Provider<File> fileProvider) {
    return new CacheFactory(module, fileProvider);
  }

  @Override
  public Cache get() {
    Cache result = module.createCache(fileProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
