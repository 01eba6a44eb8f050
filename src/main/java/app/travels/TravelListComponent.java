/*
 * Dagger-style component that fills TravelListFragment's three injected fields from an
 * AppComponent. The builder must be given an AppComponent before build is called. initialize wraps
 * the AppComponent's getApiService, getRepository and getLoginManager in providers and passes them
 * to TravelListFragmentMembersInjector. inject then delegates to that injector.
 */
package app.travels;

import core.data.remote.api.ApiService;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.application.AppComponent;

import javax.inject.Provider;

public final class TravelListComponent implements TravelListInjector {

    /**
     * Each provider asks the AppComponent again on every get call and caches nothing, so each
     * injection reads the AppComponent's current values.
     */
    private Provider<ApiService> modelProvider;
    private Provider<Picasso> serviceProvider;

    private Provider<UserPreferences> loginManagerProvider;

    private MembersInjector<TravelListFragment> injector;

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

        // Every provider captures the builder's AppComponent, which build has already checked is
        // non-null.
        modelProvider = new LoginModelProvider(builder.appComponent);

        serviceProvider = new LoginServiceProvider(builder.appComponent);

        loginManagerProvider = new LoginLoginManagerProvider(builder.appComponent);

        // Providers are passed in create's order: API service, Picasso, then user preferences.
        this.injector = TravelListFragmentMembersInjector
            .create(modelProvider, serviceProvider, loginManagerProvider);
    }

    @Override
    public void inject(TravelListFragment fragment) {
        // The members injector throws NullPointerException for a null fragment before it assigns
        // anything.
        injector.injectMembers(fragment);
    }

    private static class LoginModelProvider implements Provider<ApiService> {
        private final AppComponent appComponent;

        LoginModelProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ApiService get() {
            ApiService provided = appComponent.getApiService();
            // checkNotNull throws NullPointerException with this message if the AppComponent
            // returns null, so injection fails instead of leaving a null field.
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    private static class LoginServiceProvider implements Provider<Picasso> {
        private final AppComponent appComponent;

        LoginServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Picasso get() {
            // The Picasso instance comes from the AppComponent's getRepository method.
            Picasso provided = appComponent.getRepository();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    private static class LoginLoginManagerProvider implements Provider<UserPreferences> {
        private final AppComponent appComponent;

        LoginLoginManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UserPreferences get() {
            // The fragment's loginManager field is filled from the AppComponent's getLoginManager.
            UserPreferences provided = appComponent.getLoginManager();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    public static final class TravelListComponentBuilder {
        private AppComponent appComponent;

        private TravelListComponentBuilder() {
        }

        @Deprecated
        public TravelListComponentBuilder setModule(TravelListModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        public TravelListComponentBuilder setAppComponent(AppComponent appComponent) {
            // A null AppComponent is rejected here with NullPointerException, and the previously
            // stored value is kept.
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        public TravelListInjector build() {
            // A builder that never received an AppComponent makes build throw
            // IllegalStateException naming the missing type.
            if (appComponent == null) {
                throw new IllegalStateException(
                    AppComponent.class.getCanonicalName() + " must be set");
            }

            // Each build creates a new component with new providers; the fragment builds one on
            // every attach.
            return new TravelListComponent(this);
        }
    }
}
