/*
 * Shows the username and password login screen and moves a signed-in driver on to MainActivity.
 * onCreate binds the views, injects session and presenter, and then, depending on the stored
 * session, skips to the main page, forces a re-login dialog, or marks the old session removed. A
 * login click first checks location permissions: missing ones go through an explanation dialog and
 * the system request, whose result returns to onRequestPermissionsResult, while granted ones go
 * straight to attemptLogin. The login button stays disabled from the attempt until onLoginSuccess
 * or showError turns it back on.
 */
package ir.lorvira.driver.Login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import ir.lorvira.driver.MainPage.MainActivity;
import ir.lorvira.driver.R;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.CustomButton;
import ir.lorvira.driver.utils.CustomTextInputField;
import ir.lorvira.driver.utils.PermissionHelper;

public class LoginActivity extends Activity {
    CustomTextInputField username_txt;
    CustomTextInputField password_txt;
    RelativeLayout login_btn;

    /**
     * Request code 150 ties the system permission result back to this screen.
     */
    int requestCode = 150;
    String permissions[] = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    LoginPresenter presenter;
    UserPreferences session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        // Binding must come before anything touches password_txt or login_btn.
        ButterKnife.bind(this);

        // Injection fills session and presenter, which are used just below.
        DaggerLoginComponent.builder()
                .loginModule(new LoginModule(this))
                .appComponent(LorviraPartnerApplication.fromActivity(this).component)
                .build()
                .inject(this);

        password_txt.setTransformationMethod(new PasswordTransformationMethod());
        password_txt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        password_txt.setPasswordMode(true);

        // If the old session is already handled, login state 1 means a prior login, so the screen
        // is skipped.
        if (session.isOldRemoved()) {
            if (session.getLoginState() == 1) {
                Intent loginIntent = new Intent(this, MainActivity.class);
                startActivity(loginIntent);
                finish();
            }
        } else {
            // A leftover token gets a non-cancelable dialog with OK only; its listener clears the
            // session and sets the removed flag, so the dialog doesn't come back.
            if (session.getToken() != null) {
                final Dialog myDialog;
                CustomButton ok, cancel;
                myDialog = new Dialog(this);
                myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                myDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

                myDialog.setContentView(R.layout.question_travel_dialog);
                myDialog.setCancelable(false);
                TextView message = (TextView) myDialog.findViewById(R.id.qtd_message_txt);
                ok = (CustomButton) myDialog.findViewById(R.id.qtd_ok);
                cancel = (CustomButton) myDialog.findViewById(R.id.qtd_cancel);

                cancel.setVisibility(View.GONE);
                message.setText("برای استفاده لطفا دوباره به حساب خود وارد شوید");
                ok.setOnClickListener(new TravelDialogOkListener(this, myDialog));
                myDialog.show();
            } else
                session.setOldRemoved(true);
        }

        login_btn.setOnClickListener(new LoginClickListener(this));
    }

    final void attemptLogin() {
        // Disabled to block repeat taps; onLoginSuccess, showError and the presenter's dismiss
        // listener enable it again.
        login_btn.setEnabled(false);
        if (LorviraPartnerApplication.socketConnected)
            presenter.login(username_txt.getText().toString(), password_txt.getText().toString());
        else {
            // No socket connection skips the request, and showError turns the button back on.
            showError(getResources().getString(R.string.err_internet_no_connection));
        }
    }

    final void showPermissionDialog() {
        final Dialog myDialog;
        Button ok;

        myDialog = new Dialog(this);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.dialog_request_permission);
        ok = (Button) myDialog.findViewById(R.id.DialogButton);
        ok.setOnClickListener(new PermissionDialogListener(this, myDialog));
        myDialog.show();
    }

    public void onLoginSuccess() {
        login_btn.setEnabled(true);
        Intent loginIntent = new Intent();
        loginIntent.setClass(this, MainActivity.class);
        startActivity(loginIntent);
        finish();
    }

    /**
     * Turns the button back on before showing the message, so the user can try again.
     */
    public void showError(String errorMessage) {
        login_btn.setEnabled(true);
        LorviraPartnerApplication.getInstance().showMessage(errorMessage, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permissions are checked again through PermissionHelper rather than from grantResults;
        // only a full grant goes on to the login attempt.
        if (requestCode == this.requestCode) {
            if (PermissionHelper.hasPermissions(this, this.permissions)) {
                attemptLogin();
            } else {
                Toast.makeText(this, "شما دسترسی های لازم برای ورود را ندارید.", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
