/*
 * A tap on the network error panel retries page one only when the connection check passes. The
 * panel is hidden and the progress view shown before loading.
 */
package app.travels;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final TravelListFragment fragment;

    RetryClickListener(TravelListFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View v) {
        if (fragment.networkChecker.isConnected()) {
            fragment.networkErrorLayout.setVisibility(View.GONE);
            fragment.progressView.setVisibility(View.VISIBLE);
            fragment.loadAdapter();
        }
    }
}
