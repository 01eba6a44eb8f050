package ir.lorvira.driver.Login;

import app.api.ApiService;

public final class LoginPresenterFactory implements c.a.b_2<LoginPresenter> {
  private final LoginModule module;
  private final f.a.a_2<ApiService> apiService;
  private final f.a.a_2<UserPreferences> sessionManager;

  public LoginPresenterFactory(
      LoginModule module,
      f.a.a_2<ApiService> apiService,
      f.a.a_2<UserPreferences> sessionManager) {
    this.module = module;
    this.apiService = apiService;
    this.sessionManager = sessionManager;
  }

  @Override
  public LoginPresenter get() {
    return c.a.c_2.a(
        module.provideLoginPresenter(apiService.get(), sessionManager.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static c.a.b_2<LoginPresenter> create(
      LoginModule module,
      f.a.a_2<ApiService> apiService,
      f.a.a_2<UserPreferences> sessionManager) {
    return new LoginPresenterFactory(module, apiService, sessionManager);
  }
}
