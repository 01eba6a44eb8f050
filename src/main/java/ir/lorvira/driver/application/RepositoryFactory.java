/*
 * Produces the Picasso instance by giving ApiModule.provideRepository the context and the
 * OkHttp3Downloader from their providers, both read on each get(). In DaggerAppComponent both
 * providers and this factory are wrapped in DoubleCheck. The app therefore ends up with one
 * Picasso that shares the one HTTP client.
 */
package ir.lorvira.driver.application;

import android.content.Context;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<Picasso> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttp3Downloader> apiProvider;

  public RepositoryFactory(ApiModule module, Provider<Context> contextProvider, Provider<OkHttp3Downloader> apiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public Picasso get() {
    // A null Picasso from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideRepository(contextProvider.get(), apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(ApiModule module, Provider<Context> contextProvider, Provider<OkHttp3Downloader> apiProvider) {
    return new RepositoryFactory(module, contextProvider, apiProvider);
  }
}
