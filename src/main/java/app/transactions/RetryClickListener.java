/*
 * Retries the first load when the offline layout is tapped, but only if a connection is now
 * available. Otherwise the tap does nothing.
 */
package app.transactions;

import android.view.View;

import ir.lorvira.driver.application.LorviraPartnerApplication;

class RetryClickListener implements View.OnClickListener {

    final TransactionListFragment fragment;

    RetryClickListener(TransactionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (LorviraPartnerApplication.getInstance().getConnectionManager().isConnected()) {
            fragment.networkLayout.setVisibility(View.GONE);
            fragment.progressView.setVisibility(View.VISIBLE);
            // Builds a new adapter for page 1, which clears the shared item list before loading.
            fragment.setupRecyclerView();
        }
    }

}
