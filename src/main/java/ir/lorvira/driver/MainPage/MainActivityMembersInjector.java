package ir.lorvira.driver.MainPage;

import ir.lorvira.driver.Login.UserPreferences;

/**
 * Fills the preferences, user and presenter fields of MainActivity from their providers.
 */
public final class MainActivityMembersInjector implements c.b_2<MainActivity> {
  private final f.a.a_2<b.e.a.C> preferencesProvider;

  private final f.a.a_2<UserPreferences> userProvider;

  private final f.a.a_2<MainPresenter> presenterProvider;

  public MainActivityMembersInjector(
      f.a.a_2<b.e.a.C> preferencesProvider,
      f.a.a_2<UserPreferences> userProvider,
      f.a.a_2<MainPresenter> presenterProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userProvider = userProvider;
    this.presenterProvider = presenterProvider;
  }

  public static c.b_2<MainActivity> create(
      f.a.a_2<b.e.a.C> preferencesProvider,
      f.a.a_2<UserPreferences> userProvider,
      f.a.a_2<MainPresenter> presenterProvider) {
    return new MainActivityMembersInjector(preferencesProvider, userProvider, presenterProvider);
  }

  @Override
  public void a(MainActivity instance) {
    // A null activity throws instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
    instance.user = userProvider.get();
    // The presenter is read last, after preferences and user are in place.
    instance.presenter = presenterProvider.get();
  }
}
