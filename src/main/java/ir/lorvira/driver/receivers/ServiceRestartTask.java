/*
 * Delayed work posted by RestartServiceReceiver: it starts BackgroundLocationService with an
 * Intent built on the application context, then clears the receiver's handler reference.
 */
package ir.lorvira.driver.receivers;

import android.content.Context;
import android.content.Intent;

import ir.lorvira.driver.Map.BackgroundLocationService;

class ServiceRestartTask implements Runnable {

    final RestartServiceReceiver receiver;
    final Context context;


    ServiceRestartTask(RestartServiceReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        context.startService(new Intent(context.getApplicationContext(), BackgroundLocationService.class));
        receiver.handler = null;
    }
}
