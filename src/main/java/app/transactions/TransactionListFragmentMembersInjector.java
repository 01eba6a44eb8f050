package app.transactions;

import app.driver.core.api.ApiService;

import ir.lorvira.driver.Login.UserPreferences;

/**
 * Sets session, api and presenter on the fragment from their providers, each time it injects.
 */
public final class TransactionListFragmentMembersInjector implements c.b_2<TransactionListFragment> {

    private final f.a.a_2<UserPreferences> sessionProvider;
    private final f.a.a_2<ApiService> apiProvider;
    private final f.a.a_2<TransactionPresenter> presenterProvider;

    public TransactionListFragmentMembersInjector(
        f.a.a_2<UserPreferences> sessionProvider, f.a.a_2<ApiService> apiProvider,
        f.a.a_2<TransactionPresenter> presenterProvider) {
        this.sessionProvider = sessionProvider;
        this.apiProvider = apiProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void a(TransactionListFragment instance) {
        // A null fragment is turned away with a message before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.session = sessionProvider.get();
        instance.api = apiProvider.get();
        instance.presenter = presenterProvider.get();
    }

    public static c.b_2<TransactionListFragment> create(
        f.a.a_2<UserPreferences> sessionProvider, f.a.a_2<ApiService> apiProvider,
        f.a.a_2<TransactionPresenter> presenterProvider) {
        return new TransactionListFragmentMembersInjector(sessionProvider, apiProvider, presenterProvider);
    }

}
