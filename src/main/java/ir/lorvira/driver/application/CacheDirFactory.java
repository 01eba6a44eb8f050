package ir.lorvira.driver.application;

import android.content.Context;

import java.io.File;

public final class CacheDirFactory implements c.a.b_2<File> {
  private final NetworkModule2 module;
  private final f.a.a_2<Context> contextProvider;

  public CacheDirFactory(NetworkModule2 module, f.a.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static c.a.b_2<File> create(NetworkModule2 module,
      f.a.a_2<Context> contextProvider) {
    return new CacheDirFactory(module, contextProvider);
  }

  /**
   * Resolves the context lazily on each call, then asks the module for the cache folder inside it.
   */
  @Override
  public File get() {
    File result = module.provideCacheDir(contextProvider.get());
    // Rejects a null folder here so the failure surfaces at this factory.
    c.a.c_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
