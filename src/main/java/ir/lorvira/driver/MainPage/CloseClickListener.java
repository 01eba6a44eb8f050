/*
 * Dismisses the TravelFactorDialog, then sets popup state 5 on the activity the dialog holds.
 */
package ir.lorvira.driver.MainPage;

import android.view.View;

class CloseClickListener implements View.OnClickListener {final TravelFactorDialog popup;
    CloseClickListener(TravelFactorDialog popup) {this.popup = popup;}
    @Override
    public void onClick(View v) {
        // Closes the receipt, then tells the activity.
        popup.dismiss();
        popup.activity.setPopupState(5);
    }
}
