/*
 * One button both starts and stops the travel. With the socket connected, state travel_started
 * sends status code 0, and any other or null state sends code 3. Offline it shows the connectivity
 * error and sends nothing.
 */
package ir.lorvira.driver.MainPage;

import android.view.View;

import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.TravelInfo;

class StartStopTravelClickListener implements View.OnClickListener {final MainActivity activity; final TravelInfo travelInfo;
    StartStopTravelClickListener(MainActivity activity, TravelInfo travelInfo) {this.activity = activity; this.travelInfo = travelInfo;}
    @Override
    public void onClick(View v) {
        activity.travel_info_popup_start_stop_travel_btn.setEnabled(false);activity.setLoading(false);
        if (LorviraPartnerApplication.socketConnected) {
            if (activity.user.getTravelState() != null && activity.user.getTravelState().equalsIgnoreCase("travel_started")) {activity.travelActions.changeStatus(travelInfo.travelId, 0);} else {activity.travelActions.changeStatus(travelInfo.travelId, 3);}
            // Re-enabled as soon as changeStatus returns, not when the server replies, so a second
            // tap can issue another request before the first answer arrives.
            activity.travel_info_popup_start_stop_travel_btn.setEnabled(true);
        } else {
            activity.travel_info_popup_start_stop_travel_btn.setEnabled(true);
            activity.showError("لطفا از متصل بودن خود به اینترنت مطمئن شوید");
        }
    }
}
