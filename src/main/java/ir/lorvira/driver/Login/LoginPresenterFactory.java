/*
 * Adapts LoginModule's presenter method into a Factory: each get() pulls a fresh ApiService and
 * session from its providers and passes them to the module.
 */
package ir.lorvira.driver.Login;

import core.data.remote.api.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final LoginModule module;
  private final Provider<ApiService> apiService;
  private final Provider<UserPreferences> sessionManager;

  public LoginPresenterFactory(
      LoginModule module,
      Provider<ApiService> apiService,
      Provider<UserPreferences> sessionManager) {
    this.module = module;
    this.apiService = apiService;
    this.sessionManager = sessionManager;
  }

  @Override
  public LoginPresenter get() {
    // A null presenter from the module throws here rather than being injected.
    return Preconditions.checkNotNull(
        module.provideLoginPresenter(apiService.get(), sessionManager.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by DaggerLoginComponent; the result is wrapped there in DoubleCheck.
   */
  public static Factory<LoginPresenter> create(
      LoginModule module,
      Provider<ApiService> apiService,
      Provider<UserPreferences> sessionManager) {
    return new LoginPresenterFactory(module, apiService, sessionManager);
  }
}
