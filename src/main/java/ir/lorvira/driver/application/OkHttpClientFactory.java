/*
 * Adapts NetworkModule2.createOkHttpClient to Dagger's Factory interface. Each get resolves the
 * interceptor provider and then the cache provider, and passes both to the module, so every call
 * builds a new client.
 */
package ir.lorvira.driver.application;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule2 module;
  private final Provider<HttpLoggingInterceptor> interceptorProvider;
  private final Provider<Cache> cacheProvider;

  public OkHttpClientFactory(NetworkModule2 module,
      Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.cacheProvider = cacheProvider;
  }

  public static Factory<OkHttpClient> create(NetworkModule2 module,
      Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<Cache> cacheProvider) {
    return new OkHttpClientFactory(module, interceptorProvider, cacheProvider);
  }

  @Override
  public OkHttpClient get() {
    OkHttpClient result = module.createOkHttpClient(interceptorProvider.get(), cacheProvider.get());
    // A null client from the module stops here with NullPointerException instead of surfacing
    // later in the code that uses it.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
