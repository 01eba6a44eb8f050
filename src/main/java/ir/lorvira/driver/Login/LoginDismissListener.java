/*
 * When the dialog closes, turns the login button back on and drops the request stored under
 * "login_req" in the presenter's request manager.
 */
package ir.lorvira.driver.Login;

import android.content.DialogInterface;

class LoginDismissListener implements DialogInterface.OnDismissListener {
    final LoginPresenter presenter;
    LoginDismissListener(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        presenter.activity.login_btn.setEnabled(true);
        presenter.requestManager.remove("login_req");
    }
}
