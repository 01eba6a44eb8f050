/*
 * Click handler that dismisses whatever dialog the owner's dialog field holds when the click
 * happens.
 */
package ir.lorvira.driver.utils;

import android.view.View;

class TripCancelDialogListener implements View.OnClickListener {
    final TravelDialogManager owner;

    TripCancelDialogListener(TravelDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
