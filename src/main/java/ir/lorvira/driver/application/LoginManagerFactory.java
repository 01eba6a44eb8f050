package ir.lorvira.driver.application;

import android.content.Context;

public final class LoginManagerFactory implements c.a.b_2<ir.lorvira.driver.Login.UserPreferences> {
  private final NetworkModule2 loginModule;

  private final f.a.a_2<Context> contextProvider;

  public LoginManagerFactory(NetworkModule2 loginModule, f.a.a_2<Context> contextProvider) {
    this.loginModule = loginModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public ir.lorvira.driver.Login.UserPreferences get() {
    return c.a.c_2.a(loginModule.provideSessionManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static c.a.b_2<ir.lorvira.driver.Login.UserPreferences> create(NetworkModule2 loginModule, f.a.a_2<Context> contextProvider) {
    return new LoginManagerFactory(loginModule, contextProvider);
  }
}
