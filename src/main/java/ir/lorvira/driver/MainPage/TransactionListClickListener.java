package ir.lorvira.driver.MainPage;

import android.view.View;

/**
 * Opens the transaction list page in the main activity.
 */
class TransactionListClickListener implements View.OnClickListener {
    final MainActivity activity;

    TransactionListClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openPage("transaction_list");
    }

}
