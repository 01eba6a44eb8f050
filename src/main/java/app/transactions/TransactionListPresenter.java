/*
 * Builds the request for one page of transactions and sends it as soon as the presenter is
 * constructed. The result goes to a TransactionListSubscriber, which feeds this presenter's
 * adapter and fragment. The driver id and token are read from the fragment's session, and the call
 * goes through the fragment's api, so both must be ready before construction.
 */
package app.transactions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ir.lorvira.driver.utils.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class TransactionListPresenter {
    RequestManager requestQueue = new RequestManager();

    TransactionListFragment component;
    TransactionAdapter view;

    private String perPage;
    String page;

    public TransactionListPresenter(TransactionListFragment component, TransactionAdapter view,
                                    String perPage, String page) {
        this.component = component;
        this.view = view;
        this.perPage = perPage;
        this.page = page;
        // requestTransactions is private and called only here, so each page needs a new presenter
        // instance.
        requestTransactions();
    }

    private void requestTransactions() {
        Map<String, String> params = new HashMap<>();
        params.put("taxi_id", component.session.getDriverId());
        params.put("page", page);
        params.put("per_page", perPage);
        params.put("token", component.session.getToken());
        TransactionListSubscriber subscriber = new TransactionListSubscriber(this);
        // Work is subscribed on the io scheduler and results are observed on the Android main
        // thread, so the subscriber's callbacks can touch views.
        component.api.getTransactions(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribeWith(subscriber);
        // The subscriber is registered under the fixed tag "transaction_list_req", so every page
        // request uses that same tag.
        requestQueue.add("transaction_list_req", subscriber);
    }
}
