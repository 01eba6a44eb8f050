/*
 * Looks up the three required login views in the given root view and stores them in the activity's
 * fields; unbind later clears them.
 */
package ir.lorvira.driver.Login;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.lorvira.driver.R;
import ir.lorvira.driver.utils.CustomTextInputField;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is missing or the view has the wrong
    // type.
    target.username_txt = Utils.findRequiredViewAsType(source, R.id.rl_edt_username, "field 'username_txt'", CustomTextInputField.class);
    target.password_txt = Utils.findRequiredViewAsType(source, R.id.rl_edt_password, "field 'password_txt'", CustomTextInputField.class);
    target.login_btn = Utils.findRequiredViewAsType(source, R.id.rl_btn_register, "field 'login_btn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username_txt = null;
    target.password_txt = null;
    target.login_btn = null;
  }
}
