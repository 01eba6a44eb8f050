/*
 * Click handler that calls exit on the owning activity's exitHandler, without touching any dialog
 * first.
 */
package ir.lorvira.driver.utils;

import android.view.View;

class ExitConfirmListener implements View.OnClickListener {
    final TravelDialogManager owner;

    ExitConfirmListener(TravelDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.exitHandler.exit();
    }
}
