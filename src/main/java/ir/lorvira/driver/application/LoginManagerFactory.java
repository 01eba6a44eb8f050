/*
 * Builds UserPreferences by handing the context from its provider to
 * NetworkModule2.provideSessionManager; the field is named loginModule but holds that
 * NetworkModule2. DaggerAppComponent wraps this factory in DoubleCheck, so the graph keeps one
 * instance. A null result from the module throws NullPointerException.
 */
package ir.lorvira.driver.application;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginManagerFactory implements Factory<ir.lorvira.driver.Login.UserPreferences> {
  private final NetworkModule2 loginModule;

  private final Provider<Context> contextProvider;

  public LoginManagerFactory(NetworkModule2 loginModule, Provider<Context> contextProvider) {
    this.loginModule = loginModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public ir.lorvira.driver.Login.UserPreferences get() {
    return Preconditions.checkNotNull(loginModule.provideSessionManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ir.lorvira.driver.Login.UserPreferences> create(NetworkModule2 loginModule, Provider<Context> contextProvider) {
    return new LoginManagerFactory(loginModule, contextProvider);
  }
}
