package app.travels;

import app.api.ApiService;

import data.remote.api.DriverApi;

import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.application.AppComponent;

/**
 * Per-fragment injector; every dependency is pulled from the AppComponent set on the builder.
 */
public final class TravelListComponent implements TravelListInjector {

    private f.a.a_2<ApiService> modelProvider;
    private f.a.a_2<DriverApi> serviceProvider;

    private f.a.a_2<UserPreferences> loginManagerProvider;

    private c.b_2<TravelListFragment> injector;

    private TravelListComponent(TravelListComponentBuilder builder) {
        initialize(builder);
    }

    public static TravelListComponentBuilder builder() {
        return new TravelListComponentBuilder();
    }

    /**
     * Initialize components
     * @param builder the builder
     */
    private void initialize(final TravelListComponentBuilder builder) {

        // The providers are created before the members injector because create() takes them as
        // arguments.
        modelProvider = new LoginModelProvider(builder.appComponent);

        serviceProvider = new LoginServiceProvider(builder.appComponent);

        loginManagerProvider = new LoginLoginManagerProvider(builder.appComponent);

        this.injector = TravelListFragmentMembersInjector
            .create(modelProvider, serviceProvider, loginManagerProvider);
    }

    @Override
    public void inject(TravelListFragment fragment) {
        injector.a(fragment);
    }

    private static class LoginModelProvider implements f.a.a_2<ApiService> {
        private final AppComponent appComponent;

        LoginModelProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ApiService get() {
            ApiService provided = appComponent.getApiService();
            // A null from the AppComponent fails here with this message instead of being injected
            // into the fragment.
            c.a.c_2.a(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    private static class LoginServiceProvider implements f.a.a_2<DriverApi> {
        private final AppComponent appComponent;

        LoginServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DriverApi get() {
            DriverApi provided = appComponent.getRepository();
            c.a.c_2.a(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    private static class LoginLoginManagerProvider implements f.a.a_2<UserPreferences> {
        private final AppComponent appComponent;

        LoginLoginManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UserPreferences get() {
            UserPreferences provided = appComponent.getLoginManager();
            c.a.c_2.a(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    public static final class TravelListComponentBuilder {
        private AppComponent appComponent;

        private TravelListComponentBuilder() {
        }

        /**
         * The module is only null-checked and then dropped; nothing in this component reads it.
         */
        @Deprecated
        public TravelListComponentBuilder setModule(TravelListModule module) {
            c.a.c_2.a(module);
            return this;
        }

        public TravelListComponentBuilder setAppComponent(AppComponent appComponent) {
            c.a.c_2.a(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        /**
         * Building without setAppComponent throws IllegalStateException, because every provider
         * calls into the AppComponent.
         */
        public TravelListInjector build() {
            if (appComponent == null) {
                throw new IllegalStateException(
                    AppComponent.class.getCanonicalName() + " must be set");
            }

            return new TravelListComponent(this);
        }
    }
}
