/*
 * Handles the server's answer to a trip confirmation sent from ConfirmTravelSlideListener,
 * reaching the activity and the event's travel through that listener. Both outcomes first post
 * dismiss_wait_loading. A true first argument then posts taxi_confirm_travel with the travel,
 * while false shows an error and posts clear_travel. onFailure only shows a retry message.
 */
package ir.lorvira.driver.MainPage;

import ir.lorvira.driver.utils.BusEvent;
import ir.lorvira.driver.utils.socket.ResultCallback;

import org.greenrobot.eventbus.EventBus;

class TravelConfirmCallback implements ResultCallback {

    final ConfirmTravelSlideListener confirmListener;

    TravelConfirmCallback(ConfirmTravelSlideListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onFailure() {

        EventBus.getDefault().post(new BusEvent("dismiss_wait_loading"));
        confirmListener.activity.showErrorMessage("خطایی رخ داده است.لطفا مجددا تلاش نمایید");

    }

    @Override
    public void onSuccess(Object... objects) {

        EventBus.getDefault().post(new BusEvent("dismiss_wait_loading"));

        // The first argument is cast to boolean, so a null or non-boolean value throws here.
        if ((boolean) objects[0]) {

            EventBus.getDefault().post(new BusEvent("taxi_confirm_travel", confirmListener.event.travel));

        } else {

            confirmListener.activity.showErrorMessage("در تایید سفر خطایی رخ داده است");
            EventBus.getDefault().post(new BusEvent("clear_travel"));

        }
    }
}
