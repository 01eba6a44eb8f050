/*
 * Builds the Dagger graph that injects a BackgroundLocationService. The builder collects a
 * ServiceModule and an AppComponent, initialize turns them into providers, and inject hands the
 * service to a members injector built from those providers. The service provider is cached, so
 * there is one service per component. The api and session providers read the AppComponent on every
 * call. The TravelRequester provider is not cached, so each get builds a new requester.
 */
package app.request.di;

import core.data.remote.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.Map.BackgroundLocationService;
import ir.lorvira.driver.application.AppComponent;

import javax.inject.Provider;

public final class TravelComponent implements BackgroundLocationServiceInjector {

    private Provider<BackgroundLocationService> serviceProvider;
    private Provider<ApiService> apiProvider;
    private Provider<UserPreferences> sessionProvider;
    private Provider<TravelRequester> travelRequesterProvider;

    private MembersInjector<BackgroundLocationService> injector;

    /**
     * Reads the session from the AppComponent on each get and throws NullPointerException if the
     * component returns null.
     */
    private static class SessionProvider implements Provider<UserPreferences> {

        private final AppComponent appComponent;

        SessionProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UserPreferences get() {
            UserPreferences session = appComponent.getLoginManager();
            Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
            return session;
        }

    }

    /**
     * Same pattern for the ApiService: it is fetched from the AppComponent each time, and null is
     * rejected.
     */
    private static class ApiProvider implements Provider<ApiService> {

        private final AppComponent appComponent;

        ApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ApiService get() {
            ApiService api = appComponent.getApiService();
            Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable component method");
            return api;
        }

    }

    /**
     * Only build calls this, after checking that both inputs are set.
     */
    private TravelComponent(TravelComponentBuilder builder) {
        initialize(builder);
    }

    public static TravelComponentBuilder builder() {
        return new TravelComponentBuilder();
    }

    @Override
    public void inject(BackgroundLocationService service) {
        injector.injectMembers(service);
    }

    private void initialize(final TravelComponentBuilder builder) {

        // DoubleCheck caches the first service returned, so every requester built later shares
        // that one instance.
        this.serviceProvider =
                DoubleCheck.provider(ServiceModuleProvideServiceFactory.create(builder.travelModule));

        this.apiProvider = new ApiProvider(builder.appComponent);

        this.sessionProvider = new SessionProvider(builder.appComponent);

        // Not cached: each get creates a TravelRequester from the three providers above, so they
        // must be assigned before this line.
        this.travelRequesterProvider = TravelRequesterFactory.create(
                serviceProvider, apiProvider, sessionProvider);

        // The injector captures the requester and session providers, so both must already be
        // assigned. This is why it is created last.
        this.injector = ir.lorvira.driver.Map.BackgroundLocationServiceInjector.create(
                travelRequesterProvider, sessionProvider);
    }

    public static final class TravelComponentBuilder {

        private ServiceModule travelModule;

        private AppComponent appComponent;

        private TravelComponentBuilder() {
        }

        /**
         * Throws IllegalStateException naming the missing input if either setter was skipped. The
         * setters reject null themselves, so a set input is never null here.
         */
        public BackgroundLocationServiceInjector build() {
            if (travelModule == null) {
                throw new IllegalStateException(ServiceModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new TravelComponent(this);
        }

        public TravelComponentBuilder travelModule(ServiceModule travelModule) {
            Preconditions.checkNotNull(travelModule);
            this.travelModule = travelModule;
            return this;
        }

        public TravelComponentBuilder appComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

    }

}
