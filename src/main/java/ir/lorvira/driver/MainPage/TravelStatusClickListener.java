/*
 * Sends status code 1 for the travel through travelActions when the socket is connected, and
 * otherwise shows the connectivity error. Unlike the other popup buttons, it does not disable
 * itself, so each tap sends a request.
 */
package ir.lorvira.driver.MainPage;

import android.view.View;

import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.TravelInfo;

class TravelStatusClickListener implements View.OnClickListener {final MainActivity activity; final TravelInfo travelInfo;
    TravelStatusClickListener(MainActivity activity, TravelInfo travelInfo) {this.activity = activity; this.travelInfo = travelInfo;}
    @Override
    public void onClick(View v) {
        activity.setLoading(false);
        if (LorviraPartnerApplication.socketConnected) activity.travelActions.changeStatus(travelInfo.travelId, 1);
        else activity.showError("لطفا از متصل بودن خود به اینترنت مطمئن شوید");
    }
}
