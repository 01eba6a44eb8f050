/*
 * Handles the cancel button of the travel info popup. When the user's travel state is
 * taxi_confirmed it asks travelActions for status code 2, provided the socket is connected. In any
 * other state, including a null state, it calls support instead.
 */
package ir.lorvira.driver.MainPage;

import android.view.View;

import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.TravelInfo;

class CancelTravelClickListener implements View.OnClickListener {final MainActivity activity; final TravelInfo travelInfo;
    CancelTravelClickListener(MainActivity activity, TravelInfo travelInfo) {this.activity = activity; this.travelInfo = travelInfo;}
    @Override
    public void onClick(View v) {
        // Disabled first so further taps do nothing while this runs. Both branches below turn it
        // back on.
        activity.travel_info_popup_cancel_btn.setEnabled(false);
        activity.setLoading(false);
        // The null check must come before equalsIgnoreCase, so a null travel state falls through
        // to the support branch instead of throwing.
        if(activity.user.getTravelState() != null && activity.user.getTravelState().equalsIgnoreCase("taxi_confirmed")){
            if (LorviraPartnerApplication.socketConnected) {activity.travelActions.changeStatus(travelInfo.travelId, 2);} else {activity.showError("لطفا از متصل بودن خود به اینترنت مطمئن شوید");}
            activity.travel_info_popup_cancel_btn.setEnabled(true);
        }else{
            // Outside the confirmed state the button dials driver support instead
            activity.callSupport();
            activity.travel_info_popup_cancel_btn.setEnabled(true);
        }
    }
}
