/*
 * Builds Retrofit by passing the shared OkHttpClient and Gson from their providers to
 * NetworkModule.provideRetrofit. ApiServiceFactory then reads this factory's result to create the
 * ApiService. DaggerAppComponent wraps this factory in DoubleCheck, so the base URL is fixed at
 * the first build.
 */
package ir.lorvira.driver.application;

import okhttp3.OkHttpClient;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitFactory(NetworkModule module, Provider<OkHttpClient> okHttpProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpProvider = okHttpProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // A null Retrofit from the module becomes a NullPointerException with the fixed message.
    return Preconditions.checkNotNull(module.provideRetrofit(okHttpProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(NetworkModule module, Provider<OkHttpClient> okHttpProvider,
      Provider<Gson> gsonProvider) {
    return new RetrofitFactory(module, okHttpProvider, gsonProvider);
  }
}
