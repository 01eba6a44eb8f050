/*
 * Exposes NetworkModule2.createLoggingInterceptor to Dagger, so each get builds a new BASIC-level
 * interceptor that writes to HttpLoggerAdapter, and a null result is rejected with
 * NullPointerException before it is returned.
 */
package ir.lorvira.driver.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule2 module;

  public LoggingInterceptorFactory(NetworkModule2 module) {
    this.module = module;
  }

  public static Factory<HttpLoggingInterceptor> create(NetworkModule2 module) {
    return new LoggingInterceptorFactory(module);
  }

  @Override
  public HttpLoggingInterceptor get() {
    HttpLoggingInterceptor result = module.createLoggingInterceptor();
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
