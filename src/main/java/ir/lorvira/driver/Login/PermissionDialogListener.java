package ir.lorvira.driver.Login;

import android.app.Dialog;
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
        android.support.v4.app.b_2.a(activity, activity.permissions, activity.requestCode);
        dialog.dismiss();
    }
}
