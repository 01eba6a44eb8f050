/*
 * Builds the dependency graph that gives LoginActivity its UserPreferences session and
 * LoginPresenter. The Builder needs both a LoginModule and an AppComponent; initialize then wires
 * providers that read the session and ApiService from the AppComponent, a cached presenter factory
 * built from them, and a members injector that writes both into the activity.
 */
package ir.lorvira.driver.Login;

import core.data.remote.api.ApiService;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import ir.lorvira.driver.application.AppComponent;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<UserPreferences> sessionProvider;

  private Provider<ApiService> apiProvider;

  private Provider<LoginPresenter> presenterFactory;

  private MembersInjector<LoginActivity> membersInjector;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Not cached: each get() asks the AppComponent for its login manager again.
    this.sessionProvider = new SessionProvider(builder.appComponent);

    this.apiProvider = new ApiServiceProvider(builder.appComponent);

    // DoubleCheck caches the first presenter, so every injection through this component gets the
    // same LoginPresenter instance.
    this.presenterFactory = DoubleCheck.provider(
        LoginPresenterFactory.create(builder.loginModule, apiProvider, sessionProvider));

    this.membersInjector = LoginActivityMembersInjector.create(sessionProvider, presenterFactory);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    membersInjector.injectMembers(loginActivity);
  }

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both modules are required; a missing one raises IllegalStateException here rather than a
     * null failure later.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Exposes the AppComponent's login manager as a UserPreferences provider and fails with an
   * exception when that method returns null.
   */
  private static class SessionProvider implements Provider<UserPreferences> {
    private final AppComponent appComponent;

    SessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserPreferences get() {
      return Preconditions.checkNotNull(
          appComponent.getLoginManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes the AppComponent's ApiService and throws rather than passing on a null.
   */
  private static class ApiServiceProvider implements Provider<ApiService> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(
          appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
