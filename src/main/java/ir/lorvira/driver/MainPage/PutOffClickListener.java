/*
 * Put-off button handler. It asks travelActions for status code 4 when the socket is connected and
 * otherwise shows the connectivity error.
 */
package ir.lorvira.driver.MainPage;

import android.view.View;

import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.TravelInfo;

class PutOffClickListener implements View.OnClickListener {final MainActivity activity; final TravelInfo travelInfo;
    PutOffClickListener(MainActivity activity, TravelInfo travelInfo) {this.activity = activity; this.travelInfo = travelInfo;}
    @Override
    public void onClick(View v) {
        activity.travel_info_popup_put_off_btn.setEnabled(false);
        activity.setLoading(false);
        if (LorviraPartnerApplication.socketConnected) activity.travelActions.changeStatus(travelInfo.travelId, 4);
        else activity.showError("لطفا از متصل بودن خود به اینترنت مطمئن شوید");activity.travel_info_popup_put_off_btn.setEnabled(true);
    }
}
