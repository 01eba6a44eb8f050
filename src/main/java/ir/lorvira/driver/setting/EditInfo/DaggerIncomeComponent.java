/*
 * Wires the dependencies of the income screen. The builder requires a fragment module and an app
 * component, and fails at build time if either is missing. initialize() then chains providers so
 * that the presenter receives the fragment, the API service and the user preferences, and a
 * members injector writes the preferences and presenter into the fragment. The app-level objects
 * come through two small adapter providers that query the app component on every get() and reject
 * a null result.
 */
package ir.lorvira.driver.setting.EditInfo;

import core.data.remote.api.ApiService;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.application.AppComponent;

import javax.inject.Provider;

public final class DaggerIncomeComponent implements IncomeComponent {
  /**
   * Providers are stored as fields so that the presenter factory and the injector can capture
   * them. Each must be assigned before the object that captures it is created.
   */
  private Provider<UserPreferences> loginProvider;

  private Provider<IncomeFragment> fragmentProvider;

  private Provider<ApiService> apiProvider;

  private Provider<IncomePresenter> presenterProvider;

  private MembersInjector<IncomeFragment> injector;

  private DaggerIncomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    loginProvider = new LoginInfoProvider(builder.appComponent);

    // DoubleCheck makes the fragment lookup run once per component. The presenter provider is not
    // wrapped, so every presenter request builds a new IncomePresenter.
    fragmentProvider =
        DoubleCheck.provider(IncomeFragmentModule_ProvideFragmentFactory.create(builder.incomeModule));

    apiProvider = new ApiServiceProvider(builder.appComponent);

    presenterProvider =
        IncomePresenter_Factory.create(fragmentProvider, apiProvider, loginProvider);

    // The injector is created last because it needs both the preferences provider and the finished
    // presenter provider.
    injector = IncomeFragment_MembersInjector.create(loginProvider, presenterProvider);
  }

  @Override
  public void inject(IncomeFragment fragment) {
    injector.injectMembers(fragment);
  }

  public static final class Builder {
    private IncomeFragmentModule incomeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Failing here with the missing part's name surfaces a forgotten setter call at build time,
     * before a null module or component could reach the providers.
     */
    public IncomeComponent build() {
      if (incomeModule == null) {
        throw new IllegalStateException(IncomeFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIncomeComponent(this);
    }

    public Builder incomeModule(IncomeFragmentModule incomeModule) {
      this.incomeModule = Preconditions.checkNotNull(incomeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the app component to Provider<ApiService>. It keeps no cached value, so each get()
   * calls getApiService() again.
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

  /**
   * Adapts the app component's getLoginManager() to Provider<UserPreferences>. A null result
   * throws NullPointerException.
   */
  private static class LoginInfoProvider implements Provider<UserPreferences> {
    private final AppComponent appComponent;

    LoginInfoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserPreferences get() {
      return Preconditions.checkNotNull(
          appComponent.getLoginManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
