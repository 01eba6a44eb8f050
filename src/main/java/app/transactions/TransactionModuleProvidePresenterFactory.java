package app.transactions;

import app.driver.core.api.ApiService;

import ir.lorvira.driver.Login.UserPreferences;

/**
 * Asks the module for a presenter using the api and session from the providers at call time.
 */
public final class TransactionModuleProvidePresenterFactory implements c.a.b_2<TransactionPresenter> {

    private final TransactionModule module;
    private final f.a.a_2<ApiService> apiProvider;
    private final f.a.a_2<UserPreferences> sessionProvider;

    public TransactionModuleProvidePresenterFactory(TransactionModule module, f.a.a_2<ApiService> apiProvider, f.a.a_2<UserPreferences> sessionProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public TransactionPresenter get() {
        TransactionPresenter presenter = module.providePresenter(apiProvider.get(), sessionProvider.get());
        // A null presenter from the module fails here instead of being injected.
        c.a.c_2.a(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    public static c.a.b_2<TransactionPresenter> create(TransactionModule module, f.a.a_2<ApiService> apiProvider, f.a.a_2<UserPreferences> sessionProvider) {
        return new TransactionModuleProvidePresenterFactory(module, apiProvider, sessionProvider);
    }

}
