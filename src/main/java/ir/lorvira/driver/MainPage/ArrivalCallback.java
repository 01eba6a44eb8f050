/*
 * Turns the socket reply to an arrival request into UI events on the default EventBus. A true
 * first result posts "taxi_arrived". A false result or a failure both post "dismiss_wait_loading"
 * and show the same error on the activity.
 */
package ir.lorvira.driver.MainPage;

import ir.lorvira.driver.utils.BusEvent;
import ir.lorvira.driver.utils.socket.ResultCallback;

import org.greenrobot.eventbus.EventBus;

class ArrivalCallback implements ResultCallback {
    final MainActivity activity;

    ArrivalCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        EventBus.getDefault().post(new BusEvent("dismiss_wait_loading"));
        activity.showError("خطایی رخ داده است");
    }

    @Override
    public void onSuccess(Object... objects) {
        // The first result must be a Boolean, or the cast throws.
        if ((Boolean) objects[0]) {
            EventBus.getDefault().post(new BusEvent("taxi_arrived"));
        } else {
            EventBus.getDefault().post(new BusEvent("dismiss_wait_loading"));
            activity.showError("خطایی رخ داده است");
        }
    }
}
