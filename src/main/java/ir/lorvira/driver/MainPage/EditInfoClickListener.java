/*
 * Click listener that passes the fixed action name edit_info to the activity's handleAction,
 * whatever view was clicked.
 */
package ir.lorvira.driver.MainPage;

import android.view.View;

class EditInfoClickListener implements View.OnClickListener {

  final MainActivity activity;

  EditInfoClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.handleAction("edit_info");
  }
}
