package ir.lorvira.driver.setting.EditInfo;

import app.core.base.api.ApiService;
import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.application.AppComponent;

/**
 * Wires IncomeFragment with its presenter and login preferences from the app component and the
 * fragment module.
 */
public final class DaggerIncomeComponent implements IncomeComponent {
  private f.a.a_2<UserPreferences> loginProvider;

  private f.a.a_2<IncomeFragment> fragmentProvider;

  private f.a.a_2<ApiService> apiProvider;

  private f.a.a_2<IncomePresenter> presenterProvider;

  private c.b_2<IncomeFragment> injector;

  private DaggerIncomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    loginProvider = new LoginInfoProvider(builder.appComponent);

    // Wrapped so the same fragment instance is returned on every get().
    fragmentProvider =
        c.a.a_2.a(IncomeFragmentModule_ProvideFragmentFactory.create(builder.incomeModule));

    apiProvider = new ApiServiceProvider(builder.appComponent);

    // Not cached, so each injection creates a fresh IncomePresenter.
    presenterProvider =
        IncomePresenter_Factory.create(fragmentProvider, apiProvider, loginProvider);

    // Dependencies are created in this order because the presenter factory needs all three
    // providers.
    injector = IncomeFragment_MembersInjector.create(loginProvider, presenterProvider);
  }

  @Override
  public void inject(IncomeFragment fragment) {
    injector.a(fragment);
  }

  public static final class Builder {
    private IncomeFragmentModule incomeModule;

    private AppComponent appComponent;

    private Builder() {}

    public IncomeComponent build() {
      // Both modules are required; no defaults exist for either.
      if (incomeModule == null) {
        throw new IllegalStateException(IncomeFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIncomeComponent(this);
    }

    public Builder incomeModule(IncomeFragmentModule incomeModule) {
      // Rejects null here, so a bad argument fails at the setter rather than in build().
      this.incomeModule = c.a.c_2.a(incomeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = c.a.c_2.a(appComponent);
      return this;
    }
  }

  private static class ApiServiceProvider implements f.a.a_2<ApiService> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      // A null from the app component is turned into an exception instead of being injected.
      return c.a.c_2.a(
          appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LoginInfoProvider implements f.a.a_2<UserPreferences> {
    private final AppComponent appComponent;

    LoginInfoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserPreferences get() {
      return c.a.c_2.a(
          appComponent.getLoginManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
