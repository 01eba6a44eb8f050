/*
 * Wires the application's object graph by hand. A context, an HTTP logging interceptor, a cache
 * directory and a cache feed one OkHttpClient, which backs both the Picasso downloader and
 * Retrofit; Retrofit in turn creates the ApiService. Every provider is wrapped in DoubleCheck, so
 * each object is built on first request and then reused for the life of this component. The
 * Builder requires an AppContextModule and creates the other three modules itself when none are
 * set.
 */
package ir.lorvira.driver.application;

import android.content.Context;

import core.data.remote.api.ApiService;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import com.google.gson.Gson;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> contextProvider;

  private Provider<HttpLoggingInterceptor> dispatcherProvider;

  private Provider<File> cacheDirProvider;

  private Provider<Cache> cacheProvider;

  private Provider<OkHttpClient> okHttpProvider;

  private Provider<OkHttp3Downloader> apiProvider;

  private Provider<Picasso> repositoryProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<ir.lorvira.driver.Login.UserPreferences> loginManagerProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory receives providers assigned on earlier lines. Moving a line
   * above the ones it reads would hand a null provider to its factory.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = DoubleCheck.provider(AppContextFactory.create(builder.appContextModule));
    // builder.loginModule is the NetworkModule2 instance. It supplies the interceptor, the cache
    // directory, the cache, the HTTP client and UserPreferences.
    this.dispatcherProvider = DoubleCheck.provider(LoggingInterceptorFactory.create(builder.loginModule));
    this.cacheDirProvider = DoubleCheck.provider(CacheDirFactory.create(builder.loginModule, contextProvider));
    this.cacheProvider = DoubleCheck.provider(CacheFactory.create(builder.loginModule, cacheDirProvider));
    // The single OkHttpClient built here is shared by the image downloader and by Retrofit.
    this.okHttpProvider = DoubleCheck.provider(OkHttpClientFactory.create(builder.loginModule, dispatcherProvider, cacheProvider));
    this.apiProvider = DoubleCheck.provider(ApiClientFactory.create(builder.apiModule, okHttpProvider));
    this.repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(builder.apiModule, contextProvider, apiProvider));
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.networkModule));
    this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(builder.networkModule, okHttpProvider, gsonProvider));
    this.apiServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(builder.networkModule, retrofitProvider));
    // UserPreferences comes from the graph here, while LorviraPartnerApplication creates its own
    // instances directly, so these are separate objects.
    this.loginManagerProvider = DoubleCheck.provider(LoginManagerFactory.create(builder.loginModule, contextProvider));
  }

  @Override
  public Picasso getRepository() {
    return repositoryProvider.get();
  }

  @Override
  public ApiService getApiService() {
    return apiServiceProvider.get();
  }

  @Override
  public ir.lorvira.driver.Login.UserPreferences getLoginManager() {
    return loginManagerProvider.get();
  }

  public static final class Builder {
    private AppContextModule appContextModule;

    private NetworkModule2 loginModule;

    private ApiModule apiModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * Without setAppContextModule, build throws IllegalStateException, because the context has no
     * default.
     */
    public AppComponent build() {
      if (appContextModule == null) {
        throw new IllegalStateException(AppContextModule.class.getCanonicalName() + " must be set");
      }
      if (loginModule == null) {
        this.loginModule = new NetworkModule2();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder setAppContextModule(AppContextModule appContextModule) {
      Preconditions.checkNotNull(appContextModule);
      this.appContextModule = appContextModule;
      return this;
    }
  }
}
