package ir.lorvira.driver.application;

import java.io.File;

public final class CacheFactory implements c.a.b_2<g.f_2> {
  private final NetworkModule2 module;
  private final f.a.a_2<File> fileProvider;

  public CacheFactory(NetworkModule2 module, f.a.a_2<File> fileProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
  }

  public static c.a.b_2<g.f_2> create(NetworkModule2 module,
      f.a.a_2<File> fileProvider) {
    return new CacheFactory(module, fileProvider);
  }

  /**
   * Creates a new cache on every call; only the caller's scoping decides whether one cache is
   * shared.
   */
  @Override
  public g.f_2 get() {
    g.f_2 result = module.createCache(fileProvider.get());
    // A null from the module is turned into an error here rather than passed to the client
    // builder.
    c.a.c_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
