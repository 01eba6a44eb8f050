/*
 * Handles the reply to a request to put the driver on shift. On success it shows an on-shift
 * notification, stores online as 1, gives the switch its on background and turn-off label, and
 * broadcasts the driveron action. On error it shows the detail, stores online as 0 and resets the
 * switch to its off look, so the switch agrees with the stored flag.
 */
package ir.lorvira.driver.MainPage;

import android.content.Intent;

import network.api.client.service.ResultCallback;
import ir.lorvira.driver.R;
import ir.lorvira.driver.application.LorviraPartnerApplication;

class DriverOnCallback implements ResultCallback {

    final MainActivity activity;

    DriverOnCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorDetail) {

        activity.showMessage(errorDetail);
        LorviraPartnerApplication.getInstance().getLoginManager().setOnline(0);
        activity.driver_status_switch.setBackgroundResource(R.drawable.status_switch_off_bg);
        activity.driver_status_switch_txt.setText("روشن شو");
    }

    @Override
    public void onSuccess(Object... args) {

        activity.notificationHelper.showNotification("در حال کار", "شما در ناوگان نمونه در شیفت هستید", false, false);
        activity.showMessage("وضعیت شما با موفقیت بروزرسانی شد");
        LorviraPartnerApplication.getInstance().getLoginManager().setOnline(1);
        activity.driver_status_switch.setBackgroundResource(R.drawable.status_switch_on_bg);
        activity.driver_status_switch_txt.setText("خاموش شو");
        Intent i = new Intent();
        i.setAction("driveron");
        activity.sendBroadcast(i);
    }
}
