/*
 * Dagger Factory that produces a MainPresenter on each get call. It pulls an ApiService and a
 * UserPreferences from their providers and passes them to MainPresenterFactory.createPresenter.
 */
package ir.lorvira.driver.MainPage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import core.data.remote.api.ApiService;
import javax.inject.Provider;
import ir.lorvira.driver.Login.UserPreferences;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MainPresenterFactory presenterFactory;

  private final Provider<ApiService> apiProvider;

  private final Provider<UserPreferences> loginManagerProvider;

  public MainPresenter_Factory(
      MainPresenterFactory presenterFactory,
      Provider<ApiService> apiProvider,
      Provider<UserPreferences> loginManagerProvider) {
    this.presenterFactory = presenterFactory;
    this.apiProvider = apiProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  /**
   * Static alternative to the constructor that stores the same three arguments without checking
   * them.
   */
  public static Factory<MainPresenter> create(
      MainPresenterFactory presenterFactory,
      Provider<ApiService> apiProvider,
      Provider<UserPreferences> loginManagerProvider) {
    return new MainPresenter_Factory(presenterFactory, apiProvider, loginManagerProvider);
  }

  @Override
  public MainPresenter get() {
    // The providers are asked in argument order, API service first, every time get runs, so no
    // presenter is cached here.
    MainPresenter result =
        presenterFactory.createPresenter(apiProvider.get(), loginManagerProvider.get());
    // A null from createPresenter becomes a NullPointerException carrying this message instead of
    // being returned.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
