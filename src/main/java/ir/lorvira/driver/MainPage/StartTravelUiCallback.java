/*
 * Converts start-travel replies into bus events. data[0] must be a Boolean and is carried in the
 * event whether true or false, so subscribers decide the outcome. A transport failure posts the
 * error event with false and also shows an error.
 */
package ir.lorvira.driver.MainPage;

import org.greenrobot.eventbus.EventBus;

import ir.lorvira.driver.utils.socket.ResultCallback;
import ir.lorvira.driver.utils.BusEvent;

class StartTravelUiCallback implements ResultCallback {
    final MainActivity activity;
    StartTravelUiCallback(MainActivity activity) {this.activity = activity;}

    @Override
    public void onSuccess(Object... data) {
        boolean start_state = (boolean) data[0];
        EventBus.getDefault().post(new BusEvent("taxi_start_travel_emit_successfull", start_state));
    }

    @Override
    public void onFailure() {
        EventBus.getDefault().post(new BusEvent("taxi_start_travel_emit_error", false));
        activity.showError("خطایی رخ داده است.");
    }
}
