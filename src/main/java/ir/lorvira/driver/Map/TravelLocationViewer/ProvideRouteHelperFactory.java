/*
 * Produces RouteHelper on demand by reading an ApiService from its provider and passing it to
 * ViewerModule.provideRouteHelper.
 */
package ir.lorvira.driver.Map.TravelLocationViewer;

import core.data.remote.api.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideRouteHelperFactory implements Factory<RouteHelper> {
  private final ViewerModule module;

  private final Provider<ApiService> repositoryProvider;

  public ProvideRouteHelperFactory(ViewerModule module, Provider<ApiService> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static Factory<RouteHelper> create(
      ViewerModule module, Provider<ApiService> repositoryProvider) {
    return new ProvideRouteHelperFactory(module, repositoryProvider);
  }

  @Override
  public RouteHelper get() {
    // The ApiService is fetched anew on each get(), and provideRouteHelper builds a new
    // RouteHelper each time, so two calls give two separate instances.
    RouteHelper routeHelper = module.provideRouteHelper(repositoryProvider.get());
    Preconditions.checkNotNull(routeHelper, "Cannot return null from a non-@Nullable @Provides method");
    return routeHelper;
  }
}
