/*
 * Handles OK on the forced re-login dialog by clearing the stored session and marking the old
 * session removed.
 */
package ir.lorvira.driver.Login;

import android.app.Dialog;
import android.view.View;

class TravelDialogOkListener implements View.OnClickListener {
    final LoginActivity activity;
    final Dialog dialog;

    TravelDialogOkListener(LoginActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // setOldRemoved runs after clearAll, so the wipe cannot reset it and the dialog won't show
        // on the next start.
        activity.session.clearAll();
        dialog.dismiss();
        activity.session.setOldRemoved(true);
    }
}
