/*
 * Turns the server's cancel reply into UI events. data[0] must be a Boolean. True posts
 * taxi_cancel_travel_true_result carrying the activity's travelInfo. False hides the wait loader,
 * shows an error and posts clear_travel.
 */
package ir.lorvira.driver.MainPage;

import org.greenrobot.eventbus.EventBus;

import ir.lorvira.driver.utils.socket.ResultCallback;
import ir.lorvira.driver.utils.BusEvent;

class CancelTravelUiCallback implements ResultCallback {
    final MainActivity activity;
    CancelTravelUiCallback(MainActivity activity) {this.activity = activity;}

    @Override
    public void onSuccess(Object... data) {
        if ((boolean) data[0])
            EventBus.getDefault().post(new BusEvent("taxi_cancel_travel_true_result", activity.travelInfo));
        else {
            EventBus.getDefault().post(new BusEvent("dismiss_wait_loading"));
            activity.showError("خطایی رخ داده است");
            EventBus.getDefault().post(new BusEvent("clear_travel"));
        }
    }

    @Override
    public void onFailure() {
        // A transport failure only shows the error. No dismiss_wait_loading or clear_travel event
        // is posted on this path.
        activity.showError("خطایی رخ داده است");
    }
}
