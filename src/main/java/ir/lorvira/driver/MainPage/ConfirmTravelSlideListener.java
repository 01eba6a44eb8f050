/*
 * Runs when the driver completes the confirm slider on a new trip request. It vibrates for 100 ms,
 * disables the slider and pauses request sounds. If both connectivity checks pass, it sends a
 * socket confirmation for the event's travel id. The reply goes to TravelConfirmCallback, which
 * reaches back into this listener's activity and event.
 */
package ir.lorvira.driver.MainPage;

import android.content.Context;
import android.os.Vibrator;

import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.BusEvent;

import ng.max.slideview.SlideView;

class ConfirmTravelSlideListener implements SlideView.OnSlideCompleteListener {

    final MainActivity activity;
    final BusEvent event;

    ConfirmTravelSlideListener(MainActivity activity, BusEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onSlideComplete(SlideView slideView) {
        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(100);

        // The slider is disabled before the checks run, and each branch below enables it again.
        activity.newRequestHolder.confirmSlideView.setEnabled(false);

        // autoPause pauses every active stream in the sound pool; it is skipped while
        // soundStreamId is -1.
        if (activity.soundStreamId != -1)
            activity.soundPool.autoPause();

        // Both the socket flag and the connection manager must report connected; if either fails,
        // the same connectivity message is shown.
        if (LorviraPartnerApplication.socketConnected) {
            if (LorviraPartnerApplication.getInstance().getConnectionManager().isConnected()) {

                activity.showWaitLoading();
                activity.newRequestHolder.confirmSlideView.setEnabled(true);
                activity.socketManager.getTravelSocket().confirmTravel(event.travel.travelId, new TravelConfirmCallback(this));

            } else {
                activity.newRequestHolder.confirmSlideView.setEnabled(true);
                activity.showErrorMessage("لطفا از متصل بودن خود به اینترنت مطمئن شوید");
            }
        } else {
            activity.newRequestHolder.confirmSlideView.setEnabled(true);
            activity.showErrorMessage("لطفا از متصل بودن خود به اینترنت مطمئن شوید");
        }
    }
}
