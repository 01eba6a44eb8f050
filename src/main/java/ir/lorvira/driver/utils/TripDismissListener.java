package ir.lorvira.driver.utils;

import android.content.DialogInterface;

class TripDismissListener implements DialogInterface.OnDismissListener {
    final TravelDialogManager owner;

    TripDismissListener(TravelDialogManager owner) {
        this.owner = owner;
    }

    /**
     * Dismiss callback with no action.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
