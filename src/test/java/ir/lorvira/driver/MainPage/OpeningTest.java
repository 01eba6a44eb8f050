/*
 * Tests what opening the main screen shows: the driver in the drawer, the map, the update check
 * and any held travel. Each test logs in through MainScreen and reopens the screen with open, so
 * state kept by the app or the server carries over between openings. updateDialog finds a showing
 * question dialog, and text reads one of its fields.
 */
package ir.lorvira.driver.MainPage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import ir.lorvira.driver.Device;
import ir.lorvira.driver.R;
import ir.lorvira.driver.StandInServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: opening the main screen: the travel held, the update check, the drawer's driver and the map. */
@RunWith(RobolectricTestRunner.class)
public class OpeningTest extends MainScreen {

    /** The update dialog on screen, or null. */
    static Dialog updateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Any showing dialog with a qtd_title view counts, so the helper treats the screen's
        // question dialog as the update dialog.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.qtd_title) != null ? dialog : null;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void openingShowsTheDriverAndTheMap() throws Exception {
        login();
        // Picasso hands loaded images over after a 200 ms batch delay, on the device's clock.
        assertTrue(Device.settle(5000, () -> {
            // Each poll moves the main looper 250 ms, past Picasso's 200 ms delay, so a loaded
            // image can reach the view.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return activity.drawer_user_img.getDrawable() != null;
        }));
        assertEquals("Ahmet Yilmaz", activity.drawer_user_name.getText().toString());
        assertEquals("05321234567", activity.drawer_user_phone.getText().toString());
        assertNotNull(activity.mapController);
        assertTrue(activity.updateChecked);
        assertNull(updateDialog());
        assertEquals(View.GONE, activity.travel_info_popup.getVisibility());
    }

    /** A held travel comes back in its state; a stored travel that is over is dropped. */
    @Test
    public void openingRestoresOrClearsTheStoredTravel() throws Exception {
        login();
        String id = confirmedTravel(CASH);
        // Reopening rebuilds the confirmed travel with its popup and pickup button.
        open();
        assertEquals(id, activity.travelInfo.travelId);
        assertEquals("taxi_confirmed", activity.user.getTravelState());
        assertEquals(View.VISIBLE, activity.travel_info_popup.getVisibility());
        assertEquals(View.VISIBLE, activity.travel_info_popup_recieve_taxi_btn.getVisibility());
        step(activity.travel_info_popup_start_stop_travel_btn, "شروع سفر");
        Device.settle(5000, () -> "travel_started".equals(activity.user.getTravelState()));
        // A started travel comes back as started, with the end-travel label.
        open();
        assertEquals("travel_started", activity.user.getTravelState());
        assertEquals("پایان سفر", activity.travel_info_popup_start_stop_travel_btn.getText().toString());

        // A stored id that is over: the next opening clears it from the screen and the store.
        activity.user.setTravelId("travel-1014");
        open();
        assertNull(activity.travelInfo);
        assertNull(activity.user.getTravelId());
        assertEquals(View.GONE, activity.travel_info_popup.getVisibility());
    }

    @Test
    public void driverNotActiveIsTold() throws Exception {
        // This account is inactive: the dialog has no cancel, and OK finishes the screen without
        // starting another.
        login("05325550000", "secret789");
        Dialog dialog = updateDialog();
        assertEquals("خارج از دسترس", text(dialog, R.id.qtd_title));
        assertEquals("Your account is not active. Please call support.", text(dialog, R.id.qtd_message_txt));
        assertEquals(View.GONE, dialog.findViewById(R.id.qtd_cancel).getVisibility());
        dialog.findViewById(R.id.qtd_ok).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The optional update shows at the first and every eighth check; "later" closes it. A forced one downloads. */
    @Test
    public void optionalAndForcedUpdates() throws Exception {
        login();
        // A newer latest_version alone makes the update optional.
        StandInServer.post("/test/update", "{\"latest_version\":2}");
        open();
        // Each check moves the count: the first opening takes it to 1 and shows the dialog, the
        // next to 2 without it, a count of 7 wraps to 0 without it, and the opening after that
        // shows it again.
        assertEquals("بعدا", text(updateDialog(), R.id.qtd_cancel));
        assertEquals(1, activity.user.getUpdateCount());
        updateDialog().dismiss();
        open();
        assertNull(updateDialog());
        assertEquals(2, activity.user.getUpdateCount());
        activity.user.setUpdateCount(7);
        open();
        assertNull(updateDialog());
        assertEquals(0, activity.user.getUpdateCount());
        open();
        updateDialog().findViewById(R.id.qtd_cancel).performClick();
        assertNull(updateDialog());
        // "Later" only closes the dialog; the screen stays.
        assertFalse(activity.isFinishing());

        // A min_version above the app's forces the update: cancel reads as leaving the app, and OK
        // opens the server's app.apk and finishes the screen.
        StandInServer.post("/test/update", "{\"min_version\":2}");
        open();
        assertEquals("خروج از برنامه", text(updateDialog(), R.id.qtd_cancel));
        updateDialog().findViewById(R.id.qtd_ok).performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(StandInServer.URL + "/app.apk", download.getDataString());
        assertTrue(activity.isFinishing());
    }
}
