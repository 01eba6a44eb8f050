/*
 * Handles the refuse-travel reply. args[0] must be a Boolean, and the outcome is published as one
 * of two result events.
 */
package ir.lorvira.driver.MainPage;

import org.greenrobot.eventbus.EventBus;

import ir.lorvira.driver.utils.socket.ResultCallback;
import ir.lorvira.driver.utils.BusEvent;

class RefuseTravelUiCallback implements ResultCallback {
    final MainActivity activity;
    RefuseTravelUiCallback(MainActivity activity) {this.activity = activity;}

    @Override
    public void onSuccess(Object... args) {
        boolean refuse_state = (boolean) args[0];
        if (refuse_state) {
            // dismiss_wait_loading is posted before the true-result event, so its subscribers run
            // first on the same thread.
            EventBus.getDefault().post(new BusEvent("dismiss_wait_loading"));
            EventBus.getDefault().post(new BusEvent("taxi_refuse_travel_true_result"));
        } else {
            // The false path posts the false-result event and an error but no dismiss_wait_loading
            // here; hiding the loader is left to that event's subscribers.
            EventBus.getDefault().post(new BusEvent("taxi_refuse_travel_false_result"));
            activity.showError("خطایی رخ داده است");
        }
    }

    @Override
    public void onFailure() {
        EventBus.getDefault().post(new BusEvent("dismiss_wait_loading"));
        activity.showError("خطایی رخ داده است");
    }
}
