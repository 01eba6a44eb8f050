package ir.lorvira.driver.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import ir.lorvira.driver.R;

/**
 * Shows the app's status-bar notifications: travel alerts and the ongoing "on shift" notice.
 */
public class Notifier {
    private static final String ALERT_CHANNEL = "travel_alerts";
    private static final String ONGOING_CHANNEL = "on_shift";
    private static final int ALERT_ID = 1;
    private static final int ONGOING_ID = 2;

    private final Context context;
    private final NotificationManager notificationManager;

    public Notifier(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(ALERT_CHANNEL, "سفرها", NotificationManager.IMPORTANCE_HIGH));
            notificationManager.createNotificationChannel(new NotificationChannel(ONGOING_CHANNEL, "در حال کار", NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * alert plays the default sound and vibration; a notice that is not autoCancel stays as the
     * ongoing notice until cancelNotification(true).
     */
    public void showNotification(String title, String text, boolean alert, boolean autoCancel) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, autoCancel ? ALERT_CHANNEL : ONGOING_CHANNEL)
                .setSmallIcon(R.drawable.pin_home)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(autoCancel)
                .setOngoing(!autoCancel);
        if (alert) {
            builder.setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setPriority(NotificationCompat.PRIORITY_HIGH);
        }
        notificationManager.notify(autoCancel ? ALERT_ID : ONGOING_ID, builder.build());
    }

    /**
     * ongoing true removes the ongoing notice, false the last alert.
     */
    public void cancelNotification(boolean ongoing) {
        notificationManager.cancel(ongoing ? ONGOING_ID : ALERT_ID);
    }
}
