/*
 * Assembles the dependencies of MyBankFragment. The Builder must receive both a MyBankModule and
 * an AppComponent; build creates the providers once, and inject fills a fragment's UserPreferences
 * and presenter. The fragment provider is wrapped in DoubleCheck, so the module's fragment is
 * fetched once and reused, while the AppComponent-backed providers ask the app component on every
 * get.
 */
package ir.lorvira.driver.setting;

import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.application.AppComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import core.data.remote.api.ApiService;

public final class MyBankComponent implements MyBankInjector {
  private Provider<UserPreferences> sessionManagerProvider;

  private Provider<MyBankFragment> fragmentProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<MyBankPresenter> presenterProvider;

  private MembersInjector<MyBankFragment> myBankFragmentMembersInjector;

  private MyBankComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the presenter provider takes the fragment, API and session providers, and the
   * members injector takes the session and presenter providers, so each must be created before it
   * is passed on.
   */
  private void initialize(final Builder builder) {
    this.sessionManagerProvider = new SessionManagerProvider(builder.component);
    this.fragmentProvider =
        DoubleCheck.provider(MyBankFragmentFactory.create(builder.module));
    this.apiServiceProvider = new ApiServiceProvider(builder.component);
    this.presenterProvider = SettingPresenter_Factory.create(fragmentProvider, apiServiceProvider, sessionManagerProvider);
    this.myBankFragmentMembersInjector =
        MyBankFragment_MembersInjector.create(sessionManagerProvider, presenterProvider);
  }

  @Override
  public void inject(MyBankFragment myBankFragment) {
    myBankFragmentMembersInjector.injectMembers(myBankFragment);
  }

  private static class ApiServiceProvider implements Provider<ApiService> {
    private final AppComponent component;

    ApiServiceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ApiService get() {
      // Each get delegates to the app component; a null ApiService throws NullPointerException
      // instead of reaching the presenter.
      ApiService provided = component.getApiService();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class SessionManagerProvider implements Provider<UserPreferences> {
    private final AppComponent component;

    SessionManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public UserPreferences get() {
      // The UserPreferences comes from getLoginManager; a null result is rejected the same way as
      // in ApiServiceProvider.
      UserPreferences provided = component.getLoginManager();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  public static final class Builder {
    private MyBankModule module;

    private AppComponent component;

    private Builder() {}

    public Builder setComponent(AppComponent component) {
      Preconditions.checkNotNull(component);
      this.component = component;
      return this;
    }

    public Builder setModule(MyBankModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    /**
     * The module is checked before the component, so when both are missing the error names
     * MyBankModule; the setters already reject null arguments.
     */
    public MyBankInjector build() {
      if (module == null) {
        throw new IllegalStateException(
              MyBankModule.class.getCanonicalName() + " must be set");
      }
      if (component == null) {
        throw new IllegalStateException(
              AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MyBankComponent(this);
    }
  }
}
