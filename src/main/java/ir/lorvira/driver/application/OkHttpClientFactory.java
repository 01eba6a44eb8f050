package ir.lorvira.driver.application;

import g.I;

public final class OkHttpClientFactory implements c.a.b_2<I> {
  private final NetworkModule2 module;
  private final f.a.a_2<g.b.a_2> interceptorProvider;
  private final f.a.a_2<g.f_2> cacheProvider;

  public OkHttpClientFactory(NetworkModule2 module,
      f.a.a_2<g.b.a_2> interceptorProvider,
      f.a.a_2<g.f_2> cacheProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.cacheProvider = cacheProvider;
  }

  public static c.a.b_2<I> create(NetworkModule2 module,
      f.a.a_2<g.b.a_2> interceptorProvider,
      f.a.a_2<g.f_2> cacheProvider) {
    return new OkHttpClientFactory(module, interceptorProvider, cacheProvider);
  }

  /**
   * The interceptor and cache providers are read on every call, so unscoped providers yield a
   * fresh cache and interceptor per client.
   */
  @Override
  public I get() {
    I result = module.createOkHttpClient(interceptorProvider.get(), cacheProvider.get());
    // A null client from the module fails here instead of later at request time.
    c.a.c_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
