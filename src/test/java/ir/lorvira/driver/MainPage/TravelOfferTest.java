/*
 * Drives the main screen through a pushed travel offer. Each test logs in, goes online and has an
 * offer pushed, then checks the offer dialog's texts and the server's record of the travel. The
 * three tests cover confirming an offer, refusing one, letting the request countdown run out, and
 * replies that come back false or arrive while the app's socket flag says offline. The helpers
 * here rely on the activity field that MainScreen sets up, and they expect the offer dialog to be
 * open.
 */
package ir.lorvira.driver.MainPage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.List;

import ir.lorvira.driver.Device;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: a travel offer pushed to the online driver, confirmed, refused or left to run out. */
@RunWith(RobolectricTestRunner.class)
public class TravelOfferTest extends MainScreen {
    /**
     * Minimal offer body with no second destination, stop or two-way fields, so the dialog must
     * show its texts for those absent options.
     */
    static final String PLAIN = "{\"source_place\":\"Taksim\",\"destination_place\":\"Kadikoy\",\"cost\":60}";

    /**
     * Reads the texts of the whole offer dialog window; newTravelDialog must not be null here, or
     * the call throws.
     */
    List<String> offerTexts() {
        return Device.texts(activity.newTravelDialog.getWindow().getDecorView());
    }

    /**
     * Refusal takes two steps: slide the dialog's cancel control, then pass the confirm step
     * titled like the info popup's cancel button.
     */
    void refuse() {
        slide(activity.newTravelDialog.cancelSlide);
        step(activity.travel_info_popup_cancel_btn, "لغو سفر");
    }

    @Test
    public void offerShowsItsTermsAndIsConfirmed() throws Exception {
        login();
        goOnline();
        // Full offer: a second destination, two-way, a 10 minute stop, and cost 120 with discount
        // 20. After confirming, the popup shows 100.0 cash to collect, which is 120 minus 20.
        String id = offer("{\"source_place\":\"Taksim\",\"destination_place\":\"Kadikoy\",\"second_destination_place\":\"Uskudar\","
                + "\"second_destination_lat\":41.02,\"second_destination_lan\":29.01,\"cost\":120,\"discount_amount\":20,"
                + "\"two_way\":true,\"stop_time\":\"10 min\",\"stop_time_value\":10}");
        assertTrue(offerTexts().toString(), offerTexts().containsAll(List.of("120 لیر", "Taksim", "Kadikoy", "Uskudar", "دارد", "10 min")));
        // The server has recorded an offer_reply for the travel as soon as the offer is shown,
        // before any slide.
        assertTrue(serverTravel(id).has("offer_reply"));
        assertEquals(List.of("قبول"), Device.texts((View) activity.newTravelDialog.acceptSlide.getParent()));
        assertEquals(List.of("رد"), Device.texts((View) activity.newTravelDialog.cancelSlide.getParent()));
        assertEquals(View.VISIBLE, activity.requestContainer.getVisibility());
        assertFalse(activity.drawer_icon.isEnabled());
        // Ten seconds of idle main-looper time must leave the offer open, so its countdown is
        // longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNotNull(activity.newTravelDialog);

        // Accepting moves the server to taxi_confirmed, clears the dialog, enables the drawer
        // again and stores the travel id for the user.
        slide(activity.newTravelDialog.acceptSlide);
        Device.settle(5000, () -> activity.travelInfo != null);
        assertEquals("taxi_confirmed", serverState(id));
        assertNull(activity.newTravelDialog);
        assertTrue(activity.drawer_icon.isEnabled());
        assertEquals(id, activity.user.getTravelId());
        List<String> texts = Device.texts(activity.travel_info_popup);
        assertTrue(texts.toString(), texts.containsAll(List.of("Uskudar", "دارد", "10 min", "دریافت نقدی: 100.0 لیر")));
    }

    @Test
    public void offerRefusedThenOneRunsOut() throws Exception {
        login();
        goOnline();
        String refused = offer(PLAIN);
        // Without stop or second-destination data, the dialog shows its no-stop texts and leaves
        // out Uskudar.
        assertTrue(offerTexts().toString(), offerTexts().containsAll(List.of("60 لیر", "ندارد", "بدون توقف")));
        assertFalse(offerTexts().contains("Uskudar"));
        refuse();
        Device.settle(5000, () -> activity.newTravelDialog == null);
        // A refused offer goes to taxi_not_found on the server, and the user keeps no travel id.
        assertEquals("taxi_not_found", serverState(refused));
        assertNull(activity.user.getTravelId());

        String expired = offer(PLAIN);
        // Cancelling and starting the request timer restarts the same countdown, so 51 seconds of
        // idle looper time are counted from the full length.
        activity.requestTimer.cancel();
        activity.requestTimer.start(); // the same countdown runs again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertNull(activity.newTravelDialog);
        assertNull(activity.user.getTravelId());
        assertNull(activity.user.getTravelState());
        assertTrue(activity.drawer_icon.isEnabled());
        assertEquals(View.GONE, activity.requestContainer.getVisibility());
        // An offer left to run out is dropped on screen, but the server still holds it as
        // taxi_founded, unlike an explicit refusal.
        assertEquals("taxi_founded", serverState(expired));
    }

    /** A refusal answered false keeps the offer; a confirmation offline or answered false does not hold the travel. */
    @Test
    public void refusalAndConfirmationThatFail() throws Exception {
        login();
        goOnline();
        String id = offer(PLAIN);
        // The next taxi_refuse_travel reply comes back false, so the refusal shows the error toast
        // and the offer stays open on the screen and the server.
        failNext("taxi_refuse_travel", 0);
        refuse();
        assertEquals("خطایی رخ داده است", awaitToast());
        assertNotNull(activity.newTravelDialog);
        assertEquals("taxi_founded", serverState(id));

        // With the static socketConnected flag false, accepting only shows the connection toast.
        // The flag is set back before the next try so that the confirm reaches the server.
        LorviraPartnerApplication.socketConnected = false;
        slide(activity.newTravelDialog.acceptSlide);
        assertEquals("لطفا از متصل بودن خود به اینترنت مطمئن شوید", lastToast());
        LorviraPartnerApplication.socketConnected = true;

        // A false confirm reply still closes the dialog, but it leaves no travel info or id, and
        // the server keeps taxi_founded.
        failNext("taxi_confirm_travel", 0);
        slide(activity.newTravelDialog.acceptSlide);
        Device.settle(5000, () -> activity.newTravelDialog == null);
        assertEquals("در تایید سفر خطایی رخ داده است", lastToast());
        assertNull(activity.travelInfo);
        assertNull(activity.user.getTravelId());
        assertEquals("taxi_founded", serverState(id));
    }
}
