/*
 * Supplies a TransactionPresenter bound to the fragment given at construction, with api and
 * session passed in by the factory.
 */
package app.transactions;

import core.data.remote.api.ApiService;

import ir.lorvira.driver.Login.UserPreferences;

public class TransactionModule {

    private final TransactionListFragment fragment;

    public TransactionModule(TransactionListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new presenter on each call; caching is done by TransactionComponent's DoubleCheck.
     */
    TransactionPresenter providePresenter(ApiService api, UserPreferences session) {
        return new TransactionPresenter(fragment, api, session);
    }

}
