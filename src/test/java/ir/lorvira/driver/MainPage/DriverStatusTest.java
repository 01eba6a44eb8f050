/*
 * Tests the main screen's status switch on top of MainScreen: each test logs in, then toggle
 * clicks the switch and waits for its toast, then checks the stored online flag and the switch
 * label. serverOnline, lastBroadcast and notifications then compare the server's record, the last
 * app broadcast and the posted notifications with what the screen shows.
 */
package ir.lorvira.driver.MainPage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import ir.lorvira.driver.Device;
import ir.lorvira.driver.StandInServer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 2: going online and offline with the status switch. */
@RunWith(RobolectricTestRunner.class)
public class DriverStatusTest extends MainScreen {

    static int serverOnline() throws Exception {
        // Reads is_online from the first entry of the drivers array in StandInServer's state.
        return new JSONObject(StandInServer.post("/test/state", "{}")).getJSONArray("drivers").getJSONObject(0).getInt("is_online");
    }

    static List<Notification> notifications() {
        return shadowOf((NotificationManager) Device.app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    static String lastBroadcast() {
        List<Intent> sent = shadowOf(Device.app()).getBroadcastIntents();
        // With no broadcast sent this throws, as index -1 is out of range.
        return sent.get(sent.size() - 1).getAction();
    }

    String toggle(int online, String text) {
        // Reset first so awaitToast waits for this click's toast rather than returning an older
        // one.
        ShadowToast.reset();
        activity.driver_status_switch.performClick();
        String message = awaitToast();
        assertEquals(online, activity.user.getOnline());
        assertEquals(text, activity.driver_status_switch_txt.getText().toString());
        return message;
    }

    @Test
    public void switchGoesOnlineAndOffline() throws Exception {
        login();
        assertEquals("روشن شو", activity.driver_status_switch_txt.getText().toString());
        assertEquals("وضعیت شما با موفقیت بروزرسانی شد", toggle(1, "خاموش شو"));
        assertEquals(1, serverOnline());
        assertEquals("driveron", lastBroadcast());
        // The AND keeps only the ongoing bit, so the assert holds only when the notification is
        // ongoing.
        assertEquals(Notification.FLAG_ONGOING_EVENT, notifications().get(0).flags & Notification.FLAG_ONGOING_EVENT);

        toggle(0, "روشن شو");
        assertEquals(0, serverOnline());
        assertEquals("driveroff", lastBroadcast());
        // Going offline removes the ongoing notification again.
        assertEquals(0, notifications().size());
    }

    /** Refused or failed calls put the switch back where it was. */
    @Test
    public void failedCallsPutTheSwitchBack() throws Exception {
        login();
        // Status 0 and status 500 give different messages; both leave the stored flag and the
        // server at offline.
        failNext("taxi/settaxiactive", 0);
        assertEquals("خطایی رخ داده است", toggle(0, "روشن شو"));
        failNext("taxi/settaxiactive", 500);
        assertEquals("خطا در برقراری اتصال.لطفا مجددا تلاش فرمایید", toggle(0, "روشن شو"));
        assertEquals(0, serverOnline());

        toggle(1, "خاموش شو");
        // A failed offline call keeps the driver online and sends no new broadcast, so the last
        // one is still "driveron".
        failNext("taxi/settaxiunactive", 0);
        assertEquals("خطایی رخ داده است", toggle(1, "خاموش شو"));
        assertEquals(1, serverOnline());
        assertEquals("driveron", lastBroadcast());
    }
}
