/*
 * Click handler that dismisses the dialog held in the owner's dialog field and leaves the activity
 * running.
 */
package ir.lorvira.driver.utils;

import android.view.View;

class ExitCancelListener implements View.OnClickListener {
    final TravelDialogManager owner;

    ExitCancelListener(TravelDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
