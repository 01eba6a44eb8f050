/*
 * Click handler for a trip cancel dialog button. A buttonType of 0 only dismisses the dialog; any
 * other value finishes the owning activity.
 */
package ir.lorvira.driver.utils;

import android.app.Dialog;
import android.view.View;

class TripCancelListener implements View.OnClickListener {
    final TravelDialogManager owner;
    final int buttonType;
    final Dialog dialog;

    TripCancelListener(TravelDialogManager owner, int buttonType, Dialog dialog) {
        this.owner = owner;
        this.buttonType = buttonType;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (buttonType == 0)
            dialog.dismiss();
        else
            owner.activity.finish();
    }
}
