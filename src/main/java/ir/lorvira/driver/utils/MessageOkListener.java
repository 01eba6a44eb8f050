/*
 * Click handler that dismisses whatever dialog the owner's dialog field holds at click time.
 */
package ir.lorvira.driver.utils;

import android.view.View;

class MessageOkListener implements View.OnClickListener {
    final TravelDialogManager owner;

    MessageOkListener(TravelDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
