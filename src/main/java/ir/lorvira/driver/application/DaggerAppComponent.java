package ir.lorvira.driver.application;

import android.content.Context;

import core.data.remote.api.ApiService;
import g.I;

import java.io.File;

public final class DaggerAppComponent implements AppComponent {
  private f.a.a_2<Context> contextProvider;

  private f.a.a_2<g.b.a_2> dispatcherProvider;

  private f.a.a_2<File> cacheDirProvider;

  private f.a.a_2<g.f_2> cacheProvider;

  private f.a.a_2<I> okHttpProvider;

  private f.a.a_2<b.d.a.a_2> apiProvider;

  private f.a.a_2<b.e.a.C> repositoryProvider;

  private f.a.a_2<b.c.b.p> gsonProvider;

  private f.a.a_2<j.x> retrofitProvider;

  private f.a.a_2<ApiService> apiServiceProvider;

  private f.a.a_2<ir.lorvira.driver.Login.UserPreferences> loginManagerProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.contextProvider = c.a.a_2.a(AppContextFactory.create(builder.appContextModule));
    this.dispatcherProvider = c.a.a_2.a(LoggingInterceptorFactory.create(builder.loginModule));
    this.cacheDirProvider = c.a.a_2.a(CacheDirFactory.create(builder.loginModule, contextProvider));
    this.cacheProvider = c.a.a_2.a(CacheFactory.create(builder.loginModule, cacheDirProvider));
    this.okHttpProvider = c.a.a_2.a(OkHttpClientFactory.create(builder.loginModule, dispatcherProvider, cacheProvider));
    this.apiProvider = c.a.a_2.a(ApiClientFactory.create(builder.apiModule, okHttpProvider));
    this.repositoryProvider = c.a.a_2.a(RepositoryFactory.create(builder.apiModule, contextProvider, apiProvider));
    this.gsonProvider = c.a.a_2.a(GsonFactory.create(builder.networkModule));
    this.retrofitProvider = c.a.a_2.a(RetrofitFactory.create(builder.networkModule, okHttpProvider, gsonProvider));
    this.apiServiceProvider = c.a.a_2.a(ApiServiceFactory.create(builder.networkModule, retrofitProvider));
    this.loginManagerProvider = c.a.a_2.a(LoginManagerFactory.create(builder.loginModule, contextProvider));
  }

  @Override
  public b.e.a.C getRepository() {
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
      c.a.c_2.a(appContextModule);
      this.appContextModule = appContextModule;
      return this;
    }
  }
}
