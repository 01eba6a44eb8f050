/*
 * Holds the fragment, ApiService and UserPreferences it is given, and declares no behavior beyond
 * keeping these references.
 */
package app.transactions;

import core.data.remote.api.ApiService;

import ir.lorvira.driver.Login.UserPreferences;

public class TransactionPresenter {

    TransactionListFragment fragment;
    ApiService api;
    UserPreferences session;

    public TransactionPresenter(TransactionListFragment fragment, ApiService api, UserPreferences session) {
        this.fragment = fragment;
        this.api = api;
        this.session = session;
    }

}
