package ir.lorvira.driver.Login;

public final class LoginActivityMembersInjector implements c.b_2<LoginActivity> {
  private final f.a.a_2<UserPreferences> sessionProvider;
  private final f.a.a_2<LoginPresenter> presenterProvider;

  public LoginActivityMembersInjector(
      f.a.a_2<UserPreferences> sessionProvider, f.a.a_2<LoginPresenter> presenterProvider) {
    this.sessionProvider = sessionProvider;
    this.presenterProvider = presenterProvider;
  }

  public static c.b_2<LoginActivity> create(
      f.a.a_2<UserPreferences> sessionProvider, f.a.a_2<LoginPresenter> presenterProvider) {
    return new LoginActivityMembersInjector(sessionProvider, presenterProvider);
  }

  @Override
  public void a(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
