package ir.lorvira.driver.MainPage;

import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.application.AppComponent;

import network.api.core.service.ApiService;

/**
 * Wires MainActivity's dependencies: preferences, user and API service come from AppComponent, and
 * the presenter is built from the module.
 */
public final class MainComponentImpl implements MainComponent {
  private f.a.a_2<b.e.a.C> preferencesProvider;

  private f.a.a_2<UserPreferences> userProvider;

  private f.a.a_2<ApiService> apiServiceProvider;

  private f.a.a_2<MainPresenter> presenterProvider;

  private c.b_2<MainActivity> injector;

  private MainComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.preferencesProvider = new PreferencesProvider(builder.appComponent);
    this.userProvider = new UserProvider(builder.appComponent);
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    // The presenter factory is wrapped once here, so every injection reads from this same wrapped
    // provider.
    this.presenterProvider =
        c.a.a_2.a(MainPresenter_Factory.create(builder.module, apiServiceProvider, userProvider));
    this.injector =
        MainActivityMembersInjector.create(preferencesProvider, userProvider, presenterProvider);
  }

  @Override
  public void inject(MainActivity activity) {
    injector.a(activity);
  }

  public static final class Builder {
    private MainModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the AppComponent must be set before build; a missing one fails here
     * instead of at injection time.
     */
    public MainComponent build() {
      if (module == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MainComponentImpl(this);
    }

    public Builder module(MainModule module) {
      // Rejects a null argument as soon as it is passed.
      c.a.c_2.a(module);
      this.module = module;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      c.a.c_2.a(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }

  private static class PreferencesProvider implements f.a.a_2<b.e.a.C> {
    private final AppComponent appComponent;

    PreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public b.e.a.C get() {
      b.e.a.C provided = appComponent.getRepository();
      // AppComponent must not hand back null; this check fails fast instead of storing a null in
      // the activity.
      c.a.c_2.a(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class UserProvider implements f.a.a_2<UserPreferences> {
    private final AppComponent appComponent;

    UserProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserPreferences get() {
      UserPreferences provided = appComponent.getLoginManager();
      c.a.c_2.a(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class ApiServiceProvider implements f.a.a_2<ApiService> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      ApiService provided = appComponent.getApiService();
      c.a.c_2.a(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }
}
