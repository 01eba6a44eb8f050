/*
 * A Dagger factory that asks the module for a presenter, resolving api and session from their
 * providers on each get, and rejects a null result.
 */
package app.transactions;

import core.data.remote.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.lorvira.driver.Login.UserPreferences;

import javax.inject.Provider;

public final class TransactionModuleProvidePresenterFactory implements Factory<TransactionPresenter> {

    private final TransactionModule module;
    private final Provider<ApiService> apiProvider;
    private final Provider<UserPreferences> sessionProvider;

    public TransactionModuleProvidePresenterFactory(TransactionModule module, Provider<ApiService> apiProvider, Provider<UserPreferences> sessionProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public TransactionPresenter get() {
        // Argument order follows providePresenter: api first, then session.
        TransactionPresenter presenter = module.providePresenter(apiProvider.get(), sessionProvider.get());
        // Throws NullPointerException with this message if the module returns null.
        // TransactionComponent wraps this factory in DoubleCheck, so get runs at most once per
        // component.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    public static Factory<TransactionPresenter> create(TransactionModule module, Provider<ApiService> apiProvider, Provider<UserPreferences> sessionProvider) {
        return new TransactionModuleProvidePresenterFactory(module, apiProvider, sessionProvider);
    }

}
