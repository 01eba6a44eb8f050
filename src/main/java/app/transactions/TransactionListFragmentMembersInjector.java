/*
 * A Dagger members injector that fills a TransactionListFragment's package-private session, api
 * and presenter fields from three providers. TransactionComponent builds it through create and
 * calls injectMembers from inject.
 */
package app.transactions;

import core.data.remote.api.ApiService;

import dagger.MembersInjector;

import ir.lorvira.driver.Login.UserPreferences;

import javax.inject.Provider;

public final class TransactionListFragmentMembersInjector implements MembersInjector<TransactionListFragment> {

    private final Provider<UserPreferences> sessionProvider;
    private final Provider<ApiService> apiProvider;
    private final Provider<TransactionPresenter> presenterProvider;

    public TransactionListFragmentMembersInjector(
        Provider<UserPreferences> sessionProvider, Provider<ApiService> apiProvider,
        Provider<TransactionPresenter> presenterProvider) {
        this.sessionProvider = sessionProvider;
        this.apiProvider = apiProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(TransactionListFragment instance) {
        // A null fragment fails fast with NullPointerException before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is read on every call. With TransactionComponent's providers, the
        // presenter is cached, while session and api are fetched from the AppComponent each time.
        instance.session = sessionProvider.get();
        instance.api = apiProvider.get();
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<TransactionListFragment> create(
        Provider<UserPreferences> sessionProvider, Provider<ApiService> apiProvider,
        Provider<TransactionPresenter> presenterProvider) {
        return new TransactionListFragmentMembersInjector(sessionProvider, apiProvider, presenterProvider);
    }

}
