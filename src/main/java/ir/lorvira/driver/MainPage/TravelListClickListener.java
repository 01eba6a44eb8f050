/*
 * On click, asks the activity to show the fragment keyed travel_list_item.
 */
package ir.lorvira.driver.MainPage;

import android.view.View;

class TravelListClickListener implements View.OnClickListener {

    final MainActivity activity;

    TravelListClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showFragment("travel_list_item");
    }
}
