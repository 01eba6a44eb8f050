/*
 * Builds the Dagger graph that fills a TransactionListFragment's session, api and presenter
 * fields. The builder requires a TransactionModule and an AppComponent. initialize wires three
 * providers: session and api read from the AppComponent on each call, and the presenter is cached
 * and built from the module. A members injector over all three is then created, and inject assigns
 * the fields in one step.
 */
package app.transactions;

import core.data.remote.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.application.AppComponent;

import javax.inject.Provider;

public final class TransactionComponent implements TransactionInjector {

    private Provider<TransactionPresenter> presenterProvider;
    private Provider<UserPreferences> sessionProvider;
    private Provider<ApiService> apiProvider;

    private MembersInjector<TransactionListFragment> injector;

    /**
     * Fetches the session from the AppComponent on every get and throws NullPointerException if it
     * is null.
     */
    private static class TransactionSessionProvider implements Provider<UserPreferences> {

        private final AppComponent appComponent;

        TransactionSessionProvider(AppComponent appComponent) {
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
     * Same pattern for the ApiService: it is fetched on every get, and null is rejected.
     */
    private static class TransactionApiProvider implements Provider<ApiService> {

        private final AppComponent appComponent;

        TransactionApiProvider(AppComponent appComponent) {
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
     * Reached only through build, after both inputs have been checked.
     */
    private TransactionComponent(TransactionComponentBuilder builder) {
        initialize(builder);
    }

    public static TransactionComponentBuilder builder() {
        return new TransactionComponentBuilder();
    }

    public static final class TransactionComponentBuilder {

        private TransactionModule transactionModule;

        private AppComponent appComponent;

        private TransactionComponentBuilder() {
        }

        /**
         * Throws IllegalStateException naming whichever input was not set. Both setters reject
         * null earlier through Preconditions.checkNotNull.
         */
        public TransactionInjector build() {
            if (transactionModule == null) {
                throw new IllegalStateException(TransactionModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new TransactionComponent(this);
        }

        public TransactionComponentBuilder transactionModule(TransactionModule transactionModule) {
            Preconditions.checkNotNull(transactionModule);
            this.transactionModule = transactionModule;
            return this;
        }

        public TransactionComponentBuilder appComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

    }

    @Override
    public void inject(TransactionListFragment fragment) {
        injector.injectMembers(fragment);
    }

    private void initialize(final TransactionComponentBuilder builder) {

        // These two must exist before the presenter factory and the injector, which capture them.
        this.sessionProvider = new TransactionSessionProvider(builder.appComponent);
        this.apiProvider = new TransactionApiProvider(builder.appComponent);

        // DoubleCheck makes the presenter a single instance per component. Repeated injects from
        // this component share it, while a new component builds a new one.
        this.presenterProvider =
                DoubleCheck.provider(TransactionModuleProvidePresenterFactory.create(
                        builder.transactionModule, apiProvider, sessionProvider));

        this.injector = TransactionListFragmentMembersInjector.create(
                sessionProvider, apiProvider, presenterProvider);

    }

}
