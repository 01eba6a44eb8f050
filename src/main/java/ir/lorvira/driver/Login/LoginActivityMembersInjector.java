/*
 * Injects dependencies into an existing LoginActivity by writing its session and presenter fields
 * from the two providers passed in.
 */
package ir.lorvira.driver.Login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<UserPreferences> sessionProvider;
  private final Provider<LoginPresenter> presenterProvider;

  public LoginActivityMembersInjector(
      Provider<UserPreferences> sessionProvider, Provider<LoginPresenter> presenterProvider) {
    this.sessionProvider = sessionProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<UserPreferences> sessionProvider, Provider<LoginPresenter> presenterProvider) {
    return new LoginActivityMembersInjector(sessionProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
