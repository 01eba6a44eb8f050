/*
 * Handles the reply to a request to take the driver off shift. On success it cancels the ongoing
 * notification, stores online as 0, gives the switch its off background and turn-on label, and
 * broadcasts the driveroff action. On error it sets online back to 1, restores the on background
 * and label, and shows the error detail, so the switch matches the stored state.
 */
package ir.lorvira.driver.MainPage;

import android.content.Intent;

import network.api.client.service.ResultCallback;
import ir.lorvira.driver.R;
import ir.lorvira.driver.application.LorviraPartnerApplication;

class DriverOffCallback implements ResultCallback {

    final MainActivity activity;

    DriverOffCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorDetail) {

        LorviraPartnerApplication.getInstance().getLoginManager().setOnline(1);
        activity.driver_status_switch.setBackgroundResource(R.drawable.status_switch_on_bg);
        activity.driver_status_switch_txt.setText("خاموش شو");
        activity.showMessage(errorDetail);
    }

    @Override
    public void onSuccess(Object... args) {

        activity.notificationHelper.cancelNotification(true);
        activity.showMessage("وضعیت شما با موفقیت بروزرسانی شد");

        LorviraPartnerApplication.getInstance().getLoginManager().setOnline(0);
        activity.driver_status_switch.setBackgroundResource(R.drawable.status_switch_off_bg);
        activity.driver_status_switch_txt.setText("روشن شو");

        Intent i = new Intent();
        i.setAction("driveroff");
        activity.sendBroadcast(i);

    }
}
