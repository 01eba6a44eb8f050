/*
 * Handles the put-off reply. data[0] must be a Boolean.
 */
package ir.lorvira.driver.MainPage;

import org.greenrobot.eventbus.EventBus;

import ir.lorvira.driver.utils.socket.ResultCallback;
import ir.lorvira.driver.utils.BusEvent;

class PutOffTravelUiCallback implements ResultCallback {
    final MainActivity activity;
    PutOffTravelUiCallback(MainActivity activity) {this.activity = activity;}

    @Override
    public void onSuccess(Object... data) {
        // True only posts taxi_put_off_travel and leaves the wait loader alone. False dismisses
        // the loader, shows an error and clears the travel.
        if ((boolean) data[0]) {EventBus.getDefault().post(new BusEvent("taxi_put_off_travel"));} else {
            EventBus.getDefault().post(new BusEvent("dismiss_wait_loading"));
            activity.showError("خطایی رخ داده است");
            EventBus.getDefault().post(new BusEvent("clear_travel"));
        }
    }

    @Override
    public void onFailure() {
        // A transport failure dismisses the loader and shows the error but posts no clear_travel,
        // so the travel stays on screen.
        EventBus.getDefault().post(new BusEvent("dismiss_wait_loading"));
        activity.showError("خطایی رخ داده است");
    }
}
