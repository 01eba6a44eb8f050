/*
 * Toggles the travel info popup between VISIBLE and GONE. GONE also gives up the popup's layout
 * space.
 */
package ir.lorvira.driver.MainPage;

import android.view.View;
import android.widget.RelativeLayout;

class TravelInfoPopupToggleListener implements View.OnClickListener {final MainActivity activity;
    TravelInfoPopupToggleListener(MainActivity activity) {this.activity = activity;}
    @Override
    public void onClick(View v) {
        RelativeLayout travel_info_popup = activity.travel_info_popup;
        // If the activity has no popup view, the tap does nothing, and setLoading is not called
        // either.
        if (travel_info_popup != null) {
            travel_info_popup.setVisibility(travel_info_popup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            activity.setLoading(false);
        }
    }
}
