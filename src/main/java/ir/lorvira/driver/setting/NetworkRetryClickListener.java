/*
 * Retry handler for the network-error layout: if the connection manager reports a connection, it
 * hides the layout, shows the spinner and calls loadData again; otherwise the click does nothing.
 */
package ir.lorvira.driver.setting;

import android.view.View;

import ir.lorvira.driver.application.LorviraPartnerApplication;

class NetworkRetryClickListener implements android.view.View.OnClickListener {
    final MyBankFragment fragment;

    NetworkRetryClickListener(MyBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (LorviraPartnerApplication.getInstance().getConnectionManager().isConnected()) {
            fragment.networkLayout.setVisibility(View.GONE);
            fragment.progressView.setVisibility(View.VISIBLE);
            fragment.loadData();
        }

    }
}
