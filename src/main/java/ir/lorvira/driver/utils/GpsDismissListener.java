/*
 * Click handler that dismisses the dialog passed to its constructor, not the owner's shared dialog
 * field.
 */
package ir.lorvira.driver.utils;

import android.app.Dialog;
import android.view.View;

class GpsDismissListener implements View.OnClickListener {
    final TravelDialogManager owner;
    final Dialog dialog;

    GpsDismissListener(TravelDialogManager owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
