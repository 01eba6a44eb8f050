/*
 * Wires MainActivity's dependencies. The Builder requires a MainPresenterFactory module and an
 * AppComponent, initialize turns them into providers, and inject hands the activity to a
 * MainActivityMembersInjector that fills its preferences, user and presenter. Picasso,
 * UserPreferences and ApiService are fetched from the AppComponent on every get, while the
 * presenter is created once per component.
 */
package ir.lorvira.driver.MainPage;

import com.squareup.picasso.Picasso;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.application.AppComponent;

import core.data.remote.api.ApiService;

public final class MainComponentImpl implements MainActivityInjector {
  private Provider<Picasso> preferencesProvider;

  private Provider<UserPreferences> userProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<MainPresenter> presenterProvider;

  /**
   * Built once in initialize and reused by every inject call.
   */
  private MembersInjector<MainActivity> injector;

  private MainComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: apiServiceProvider and userProvider must exist before the presenter factory
   * takes them, and every provider must exist before the injector is created.
   */
  private void initialize(final Builder builder) {
    this.preferencesProvider = new PreferencesProvider(builder.appComponent);
    this.userProvider = new UserProvider(builder.appComponent);
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    // DoubleCheck keeps the first presenter it creates, so every inject on this component receives
    // the same MainPresenter.
    this.presenterProvider =
        DoubleCheck.provider(MainPresenter_Factory.create(builder.module, apiServiceProvider, userProvider));
    this.injector =
        MainActivityMembersInjector.create(preferencesProvider, userProvider, presenterProvider);
  }

  @Override
  public void inject(MainActivity activity) {
    injector.injectMembers(activity);
  }

  public static final class Builder {
    private MainPresenterFactory module;

    private AppComponent appComponent;

    private Builder() {}

    public MainActivityInjector build() {
      // Fails fast with IllegalStateException naming whichever of the two inputs was never set.
      if (module == null) {
        throw new IllegalStateException(MainPresenterFactory.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MainComponentImpl(this);
    }

    public Builder module(MainPresenterFactory module) {
      // A null argument throws NullPointerException here rather than at build time.
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }

  private static class PreferencesProvider implements Provider<Picasso> {
    private final AppComponent appComponent;

    PreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Picasso get() {
      Picasso provided = appComponent.getRepository();
      // Each provider turns a null from the AppComponent into a NullPointerException, so a missing
      // app dependency surfaces at injection time.
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class UserProvider implements Provider<UserPreferences> {
    private final AppComponent appComponent;

    UserProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserPreferences get() {
      UserPreferences provided = appComponent.getLoginManager();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class ApiServiceProvider implements Provider<ApiService> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      ApiService provided = appComponent.getApiService();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }
}
