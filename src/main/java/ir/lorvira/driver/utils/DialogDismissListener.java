/*
 * Dismiss callback tied to a TravelDialogManager. Its onDismiss body is empty, so dismissal
 * triggers nothing further.
 */
package ir.lorvira.driver.utils;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final TravelDialogManager owner;

    DialogDismissListener(TravelDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
