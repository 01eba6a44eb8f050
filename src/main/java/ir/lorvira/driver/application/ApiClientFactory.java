/*
 * Supplies an OkHttp3Downloader for Picasso by asking ApiModule to wrap the OkHttpClient taken
 * from the injected provider. DaggerAppComponent wraps this factory in DoubleCheck, so the
 * downloader is built once.
 */
package ir.lorvira.driver.application;

import okhttp3.OkHttpClient;
import com.jakewharton.picasso.OkHttp3Downloader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiClientFactory implements Factory<OkHttp3Downloader> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  public ApiClientFactory(ApiModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public OkHttp3Downloader get() {
    // Each call reads the client provider first. A null result from the module is rejected with a
    // NullPointerException carrying the fixed message.
    return Preconditions.checkNotNull(module.provideApiClient(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttp3Downloader> create(ApiModule module, Provider<OkHttpClient> clientProvider) {
    return new ApiClientFactory(module, clientProvider);
  }
}
