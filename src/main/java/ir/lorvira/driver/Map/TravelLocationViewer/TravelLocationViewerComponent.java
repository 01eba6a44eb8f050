/*
 * Wires TravelLocationViewerActivity's dependencies. The Builder collects a ViewerModule and an
 * AppComponent, initialize turns them into providers, and inject hands the activity to
 * ViewerMembersInjector. The ApiService comes from the AppComponent. RouteHelper is made by
 * ProvideRouteHelperFactory from the module and that same ApiService provider.
 */
package ir.lorvira.driver.Map.TravelLocationViewer;

import app.core.network.api.ApiService;
import ir.lorvira.driver.application.AppComponent;

public final class TravelLocationViewerComponent implements TravelLocationViewerInjector {
  private f.a.a_2<ApiService> repositoryProvider;

  private f.a.a_2<RouteHelper> routeHelperProvider;

  private c.b_2<TravelLocationViewerActivity> activityInjector;

  private TravelLocationViewerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The RouteHelper provider is built on top of repositoryProvider, so it must be created after
    // it. The activity injector needs both.
    this.repositoryProvider = new AppComponentProvider(builder.appComponent);
    this.routeHelperProvider =
        c.a.a_2.a(
            ProvideRouteHelperFactory.create(builder.routeModule, repositoryProvider));
    this.activityInjector =
        ViewerMembersInjector.create(repositoryProvider, routeHelperProvider);
  }

  @Override
  public void inject(TravelLocationViewerActivity activity) {
    activityInjector.a(activity);
  }

  private static class AppComponentProvider implements f.a.a_2<ApiService> {
    private final AppComponent appComponent;

    AppComponentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      ApiService apiService = appComponent.getApiService();
      c.a.c_2.a(apiService, "Cannot return null from a non-@Nullable component method");
      return apiService;
    }
  }

  public static final class Builder {
    private ViewerModule routeModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder routeModule(ViewerModule routeModule) {
      c.a.c_2.a(routeModule);
      this.routeModule = routeModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      c.a.c_2.a(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    /**
     * Both parts are required. A missing one fails here with an IllegalStateException naming its
     * class, before any provider is made.
     */
    public TravelLocationViewerInjector build() {
      if (routeModule == null) {
        throw new IllegalStateException(ViewerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new TravelLocationViewerComponent(this);
    }
  }
}
