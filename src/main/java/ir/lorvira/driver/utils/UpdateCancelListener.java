/*
 * Click handler that finishes the owning activity directly, without dismissing any dialog first.
 */
package ir.lorvira.driver.utils;

import android.view.View;

class UpdateCancelListener implements View.OnClickListener {
    final TravelDialogManager owner;

    UpdateCancelListener(TravelDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}
