/*
 * Handles a tap on the login button: when either location permission is missing it shows the
 * explanation dialog, which leads to the system request, and otherwise it starts the login attempt
 * right away.
 */
package ir.lorvira.driver.Login;

import android.view.View;

import ir.lorvira.driver.utils.PermissionHelper;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!PermissionHelper.hasPermissions(activity, activity.permissions)) {
            activity.showPermissionDialog();
        } else {
            activity.attemptLogin();
        }
    }
}
