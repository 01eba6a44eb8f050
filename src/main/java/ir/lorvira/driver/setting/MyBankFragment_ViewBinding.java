/*
 * Connects MyBankFragment's fields to views in its inflated layout. The constructor looks up five
 * views by id and expected class. unbind nulls the same five fields and then drops the target, so
 * a second unbind throws IllegalStateException. progressView and networkLayout are not handled
 * here.
 */
package ir.lorvira.driver.setting;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.lorvira.driver.R;
import ir.lorvira.driver.utils.BoldTextView;
import ir.lorvira.driver.utils.CustomTextInputField;

public class MyBankFragment_ViewBinding implements Unbinder {
  private MyBankFragment target;

  public MyBankFragment_ViewBinding(MyBankFragment target, View source) {
    this.target = target;

    // source is the fragment's root view; findRequiredViewAsType throws IllegalStateException
    // naming the field if the id is absent or the view has another class.
    target.my_bank_card_input = Utils.findRequiredViewAsType(source, R.id.my_bank_card_input, "field 'my_bank_card_input'", CustomTextInputField.class);
    target.my_bank_driver_name = Utils.findRequiredViewAsType(source, R.id.my_bank_driver_name, "field 'my_bank_driver_name'", CustomTextInputField.class);
    target.my_bank_bank_name_input = Utils.findRequiredViewAsType(source, R.id.my_bank_bank_name_input, "field 'my_bank_bank_name_input'", CustomTextInputField.class);
    target.my_bank_confirm_btn = Utils.findRequiredViewAsType(source, R.id.my_bank_confirm_btn, "field 'my_bank_confirm_btn'", BoldTextView.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyBankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_bank_card_input = null;
    target.my_bank_driver_name = null;
    target.my_bank_bank_name_input = null;
    target.my_bank_confirm_btn = null;
    target.content_layout = null;
  }
}
