/*
 * Sets MainActivity's preferences, user and presenter fields from three providers, calling each
 * provider once per injectMembers call. create is a static factory that does the same as the
 * constructor.
 */
package ir.lorvira.driver.MainPage;

import com.squareup.picasso.Picasso;
import dagger.MembersInjector;
import javax.inject.Provider;
import ir.lorvira.driver.Login.UserPreferences;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Picasso> preferencesProvider;

  private final Provider<UserPreferences> userProvider;

  private final Provider<MainPresenter> presenterProvider;

  public MainActivityMembersInjector(
      Provider<Picasso> preferencesProvider,
      Provider<UserPreferences> userProvider,
      Provider<MainPresenter> presenterProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userProvider = userProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<Picasso> preferencesProvider,
      Provider<UserPreferences> userProvider,
      Provider<MainPresenter> presenterProvider) {
    return new MainActivityMembersInjector(preferencesProvider, userProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity is rejected before any field is assigned, so injection never leaves a partly
    // filled activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether repeated injections share instances depends on each provider; MainComponentImpl
    // caches only the presenter.
    instance.preferences = preferencesProvider.get();
    instance.user = userProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
