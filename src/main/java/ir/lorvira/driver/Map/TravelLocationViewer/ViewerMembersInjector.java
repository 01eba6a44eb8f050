/*
 * Fills TravelLocationViewerActivity's package-private repository and routeHelper fields from two
 * providers when TravelLocationViewerComponent.inject is called.
 */
package ir.lorvira.driver.Map.TravelLocationViewer;

import app.core.network.api.ApiService;

public final class ViewerMembersInjector
    implements c.b_2<TravelLocationViewerActivity> {
  private final f.a.a_2<ApiService> repositoryProvider;

  private final f.a.a_2<RouteHelper> routeHelperProvider;

  public ViewerMembersInjector(
      f.a.a_2<ApiService> repositoryProvider, f.a.a_2<RouteHelper> routeHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.routeHelperProvider = routeHelperProvider;
  }

  public static c.b_2<TravelLocationViewerActivity> create(
      f.a.a_2<ApiService> repositoryProvider, f.a.a_2<RouteHelper> routeHelperProvider) {
    return new ViewerMembersInjector(repositoryProvider, routeHelperProvider);
  }

  @Override
  public void a(TravelLocationViewerActivity instance) {
    // A null activity fails with a NullPointerException before any provider is asked. Otherwise
    // repository is set first and routeHelper second, each from a fresh get(), so the helper's
    // ApiService comes from a separate provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
    instance.routeHelper = routeHelperProvider.get();
  }
}
