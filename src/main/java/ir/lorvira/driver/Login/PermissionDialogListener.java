/*
 * Handles the permission dialog's button by asking the system for the activity's location
 * permissions and closing the dialog.
 */
package ir.lorvira.driver.Login;

import android.app.Dialog;
import android.support.v4.app.ActivityCompat;
import android.view.View;

class PermissionDialogListener implements View.OnClickListener {
    final LoginActivity activity;
    final Dialog dialog;

    PermissionDialogListener(LoginActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Uses the activity's requestCode, so the result is handled by
        // LoginActivity.onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, activity.permissions, activity.requestCode);
        dialog.dismiss();
    }
}
