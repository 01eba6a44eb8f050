/*
 * Handles the finish-travel reply. The wait loader is dismissed before data[0] is read. True calls
 * onTravelFinished, the same method TravelFinishedListener reaches. False shows an error and posts
 * clear_travel. A transport failure dismisses the loader and shows the same error.
 */
package ir.lorvira.driver.MainPage;

import org.greenrobot.eventbus.EventBus;

import ir.lorvira.driver.utils.socket.ResultCallback;
import ir.lorvira.driver.utils.BusEvent;

class FinishTravelUiCallback implements ResultCallback {
    final MainActivity activity;
    FinishTravelUiCallback(MainActivity activity) {this.activity = activity;}

    @Override
    public void onSuccess(Object... data) {
        boolean finish_state = (boolean) data[0];
        EventBus.getDefault().post(new BusEvent("dismiss_wait_loading"));
        if (finish_state) {activity.onTravelFinished();} else {activity.showError("خطایی رخ داده است.");EventBus.getDefault().post(new BusEvent("clear_travel"));}
    }
    @Override
    public void onFailure() {
        EventBus.getDefault().post(new BusEvent("dismiss_wait_loading"));
        activity.showError("خطایی رخ داده است.");
    }
}
