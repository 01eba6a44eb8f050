/*
 * Schedules a ServiceRestartTask on the main looper, so BackgroundLocationService is started 4000
 * ms after a broadcast arrives.
 */
package ir.lorvira.driver.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class RestartServiceReceiver extends BroadcastReceiver {
    /**
     * A new Handler is set for each broadcast; ServiceRestartTask resets this field to null once
     * it has run.
     */
    Handler handler;

    @Override
    public void onReceive(Context context, Intent intent) {

        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new ServiceRestartTask(this,context), 4000);

    }
}
