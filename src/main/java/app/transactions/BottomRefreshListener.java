/*
 * Loads the next transaction page when the list is pulled up at the bottom, provided a connection
 * is available.
 */
package app.transactions;

import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.SwipeRefreshLayoutBottom;

class BottomRefreshListener implements SwipeRefreshLayoutBottom.OnRefreshListener {

    final TransactionListFragment fragment;

    BottomRefreshListener(TransactionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (LorviraPartnerApplication.getInstance().getConnectionManager().isConnected()) {
            // loadingMore blocks a second load until loadNextPage clears it. The adapter created
            // here is not attached; its constructor starts the fetch for the current page. For a
            // page above 1 it keeps the existing rows.
            if (!fragment.loadingMore) {
                new TransactionAdapter(fragment, "" + TransactionListFragment.page);
                fragment.loadingMore = true;
            }
        } else {
            // Offline, only the refresh spinner is stopped.
            fragment.swipeRefresh.setRefreshing(false);
        }
    }

}
