/*
 * Click handler that asks the activity for a refresh, passing true on every click.
 */
package ir.lorvira.driver.MainPage;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final MainActivity activity;

    RefreshClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refresh(true);
    }
}
