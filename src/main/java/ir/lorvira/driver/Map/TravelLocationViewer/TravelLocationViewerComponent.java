/*
 * Wires TravelLocationViewerActivity's dependencies. The Builder collects a ViewerModule and an
 * AppComponent, initialize turns them into providers, and inject hands the activity to
 * ViewerMembersInjector. The ApiService comes from the AppComponent. RouteHelper is made by
 * ProvideRouteHelperFactory from the module and that same ApiService provider.
 */
package ir.lorvira.driver.Map.TravelLocationViewer;

import core.data.remote.api.ApiService;
import ir.lorvira.driver.application.AppComponent;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TravelLocationViewerComponent implements TravelLocationViewerInjector {
  private Provider<ApiService> repositoryProvider;

  private Provider<RouteHelper> routeHelperProvider;

  private MembersInjector<TravelLocationViewerActivity> activityInjector;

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
        DoubleCheck.provider(
            ProvideRouteHelperFactory.create(builder.routeModule, repositoryProvider));
    this.activityInjector =
        ViewerMembersInjector.create(repositoryProvider, routeHelperProvider);
  }

  @Override
  public void inject(TravelLocationViewerActivity activity) {
    activityInjector.injectMembers(activity);
  }

  private static class AppComponentProvider implements Provider<ApiService> {
    private final AppComponent appComponent;

    AppComponentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      ApiService apiService = appComponent.getApiService();
      Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable component method");
      return apiService;
    }
  }

  public static final class Builder {
    private ViewerModule routeModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder routeModule(ViewerModule routeModule) {
      Preconditions.checkNotNull(routeModule);
      this.routeModule = routeModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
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
