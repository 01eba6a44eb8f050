/*
 * Click listener that opens the activity's exit dialog through its dialogs object on any click.
 */
package ir.lorvira.driver.MainPage;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {

  final MainActivity activity;

  ShowDialogClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.dialogs.showExitDialog();
  }
}
