/*
 * Handles taps on the network-error view. With a connection it hides that view, shows progress and
 * reloads through loadIncome(). Without one the tap does nothing and the error view stays on
 * screen.
 */
package ir.lorvira.driver.setting.EditInfo;

import android.view.View;

import ir.lorvira.driver.application.LorviraPartnerApplication;

class RetryClickListener implements View.OnClickListener{
    final IncomeFragment fragment;

    RetryClickListener(IncomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (LorviraPartnerApplication.getInstance().getConnectionManager().isConnected()){
            fragment.relative_network.setVisibility(View.GONE);
            fragment.progressDialog.setVisibility(View.VISIBLE);
            fragment.loadIncome();
        }
    }
}
