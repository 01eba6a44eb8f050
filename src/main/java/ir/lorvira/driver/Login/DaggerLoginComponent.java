package ir.lorvira.driver.Login;

import app.api.ApiService;
import ir.lorvira.driver.application.AppComponent;

public final class DaggerLoginComponent implements LoginComponent {
  private f.a.a_2<UserPreferences> sessionProvider;

  private f.a.a_2<ApiService> apiProvider;

  private f.a.a_2<LoginPresenter> presenterFactory;

  private c.b_2<LoginActivity> membersInjector;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.sessionProvider = new SessionProvider(builder.appComponent);

    this.apiProvider = new ApiServiceProvider(builder.appComponent);

    this.presenterFactory = c.a.a_2.a(
        LoginPresenterFactory.create(builder.loginModule, apiProvider, sessionProvider));

    this.membersInjector = LoginActivityMembersInjector.create(sessionProvider, presenterFactory);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    membersInjector.a(loginActivity);
  }

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {}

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
      this.loginModule = c.a.c_2.a(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = c.a.c_2.a(appComponent);
      return this;
    }
  }

  private static class SessionProvider implements f.a.a_2<UserPreferences> {
    private final AppComponent appComponent;

    SessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserPreferences get() {
      return c.a.c_2.a(
          appComponent.getLoginManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApiServiceProvider implements f.a.a_2<ApiService> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      return c.a.c_2.a(
          appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
