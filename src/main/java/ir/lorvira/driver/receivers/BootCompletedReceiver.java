/*
 * When a broadcast reaches this receiver, it starts BackgroundLocationService, but only if the
 * application's static flag reports that the service is not already running, so no second start is
 * issued.
 */
package ir.lorvira.driver.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.lorvira.driver.Map.BackgroundLocationService;
import ir.lorvira.driver.application.LorviraPartnerApplication;

public class BootCompletedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (! LorviraPartnerApplication.isLocationServiceRunning()) {
            Intent pushIntent = new Intent(context, BackgroundLocationService.class);
            context.startService(pushIntent);
        }

    }

}
