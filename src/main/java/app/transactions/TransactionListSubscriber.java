/*
 * Handles the reply to one transactions request by reading the presenter's fields directly. A
 * page's entries are added to the adapter, the adapter is refreshed once, and loadNextPage is
 * called on the fragment. An error reports load success to the fragment, but only for page one.
 */
package app.transactions;

import ir.lorvira.driver.utils.ApiSubscriber;

import java.util.ArrayList;

class TransactionListSubscriber extends ApiSubscriber<TransactionListResponse> {
    final TransactionListPresenter presenter;

    TransactionListSubscriber(TransactionListPresenter presenter) {this.presenter = presenter;}

    @Override
    public void onError(Throwable e) {
        // The page string is compared to "1", so errors on later pages cause no callback at all.
        if (presenter.page.equals("1")) presenter.component.onLoadSuccess();
    }

    @Override
    public void onNext(TransactionListResponse response) {
        ArrayList<TransactionListResponse.Transaction> result = response.getTransactions();
        // An empty page only updates the empty state; notifyDataSetChanged and loadNextPage below
        // still run.
        if (result.size() == 0) presenter.view.updateEmptyState();
        // Items are added in response order, and the adapter is notified once after the whole
        // batch rather than once per item.
        for (TransactionListResponse.Transaction transaction : result) presenter.view
            .addItem(transaction);
        presenter.view.notifyDataSetChanged();
        presenter.component.loadNextPage();
    }

    @Override
    public void onComplete() {

    }
}
