/*
 * On click, asks MainActivity to open the page keyed show_income_fragment.
 */
package ir.lorvira.driver.MainPage;

import android.view.View;

class IncomeClickListener implements View.OnClickListener{
    final MainActivity activity;

    IncomeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPage("show_income_fragment");
    }
}
