/*
 * Produces RouteHelper on demand by reading an ApiService from its provider and passing it to
 * ViewerModule.provideRouteHelper.
 */
package ir.lorvira.driver.Map.TravelLocationViewer;

import app.core.network.api.ApiService;

public final class ProvideRouteHelperFactory implements c.a.b_2<RouteHelper> {
  private final ViewerModule module;

  private final f.a.a_2<ApiService> repositoryProvider;

  public ProvideRouteHelperFactory(ViewerModule module, f.a.a_2<ApiService> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static c.a.b_2<RouteHelper> create(
      ViewerModule module, f.a.a_2<ApiService> repositoryProvider) {
    return new ProvideRouteHelperFactory(module, repositoryProvider);
  }

  @Override
  public RouteHelper get() {
    // The ApiService is fetched anew on each get(), and provideRouteHelper builds a new
    // RouteHelper each time, so two calls give two separate instances.
    RouteHelper routeHelper = module.provideRouteHelper(repositoryProvider.get());
    c.a.c_2.a(routeHelper, "Cannot return null from a non-@Nullable @Provides method");
    return routeHelper;
  }
}
