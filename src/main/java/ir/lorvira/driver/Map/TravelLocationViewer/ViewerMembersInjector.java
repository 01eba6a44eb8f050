/*
 * Fills TravelLocationViewerActivity's package-private repository and routeHelper fields from two
 * providers when TravelLocationViewerComponent.inject is called.
 */
package ir.lorvira.driver.Map.TravelLocationViewer;

import core.data.remote.api.ApiService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ViewerMembersInjector
    implements MembersInjector<TravelLocationViewerActivity> {
  private final Provider<ApiService> repositoryProvider;

  private final Provider<RouteHelper> routeHelperProvider;

  public ViewerMembersInjector(
      Provider<ApiService> repositoryProvider, Provider<RouteHelper> routeHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.routeHelperProvider = routeHelperProvider;
  }

  public static MembersInjector<TravelLocationViewerActivity> create(
      Provider<ApiService> repositoryProvider, Provider<RouteHelper> routeHelperProvider) {
    return new ViewerMembersInjector(repositoryProvider, routeHelperProvider);
  }

  @Override
  public void injectMembers(TravelLocationViewerActivity instance) {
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
