/*
 * Tests the background location service against StandInServer. setUp starts the server, clears the
 * app's static socket flags and grants location permissions. Each test then logs the seeded driver
 * in, marks it online and starts the service the app requested. The server's stored latitude shows
 * which fixes were sent. Offers, cancels and finishes posted to the server reach the service over
 * the socket and show up in the stored preferences, in the posted notifications and in started
 * activities. tearDown disconnects the application's shared socket, which outlives each service.
 */
package ir.lorvira.driver.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import ir.lorvira.driver.Device;
import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.MainPage.MainActivity;
import ir.lorvira.driver.StandInServer;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import io.socket.client.Socket;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/** Jobs of the location service: streaming fixes, polling on each fix, and the socket's travel pushes. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundLocationServiceTest {
    /**
     * Id of the seeded driver. Offers are addressed to it, and it is the first entry in the
     * server's drivers array.
     */
    private static final String DRIVER = "5f1a00000000000000000001";
    private UserPreferences prefs;
    private LocationManager locationManager;
    private ServiceController<BackgroundLocationService> controller;
    private BackgroundLocationService service;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // These static flags live on across tests in the same process, so they are reset here;
        // startOnline then waits for socketConnected to turn true again.
        LorviraPartnerApplication.socketConnected = false;
        LorviraPartnerApplication.isSocketReady = false;
        // Both location permissions are granted so the service can register for updates. One test
        // later denies the fine permission to check that no listener is registered.
        shadowOf(Device.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The application's location manager, whose registered update listeners the tests count
        // through its shadow.
        locationManager = (LocationManager) Device.app().getSystemService(Context.LOCATION_SERVICE);
    }

    @After
    public void tearDown() {
        LorviraPartnerApplication.getInstance().getSocket().disconnect();
    }

    /** Stores the login as LoginResponseObserver does, from the stand-in's login reply; online as the switch sets it. */
    static UserPreferences login(String username, String password) throws Exception {
        // Takes taxi_data from the data object of the /taxi/login reply.
        JsonObject taxi = JsonParser.parseString(StandInServer.post("/taxi/login",
                "{\"username\":\"" + username + "\",\"password\":\"" + password + "\"}"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("taxi_data");
        UserPreferences prefs = new UserPreferences(Device.app());
        // Arguments follow saveDriverProfile's parameter order. is_online and credit are read as
        // ints, the rest as strings.
        prefs.saveDriverProfile(text(taxi, "account_number"), text(taxi, "_id"), text(taxi, "driver_phone_number"),
                taxi.get("is_online").getAsInt(), text(taxi, "model"), text(taxi, "driver_name"), text(taxi, "username"),
                text(taxi, "car_code"), text(taxi, "location_lat"), text(taxi, "location_lan"), text(taxi, "year"),
                text(taxi, "state"), text(taxi, "driver_avatar"), text(taxi, "token"), taxi.get("credit").getAsInt(),
                text(taxi, "email"), text(taxi, "account_name"), text(taxi, "account_bank"),
                text(taxi, "passenger_invite_code"), text(taxi, "driver_invite_code"));
        prefs.setLoginState(1);
        return prefs;
    }

    /**
     * Throws if the key is missing, so a login reply that lacks any field fails the test at once.
     */
    private static String text(JsonObject object, String key) {
        return object.get(key).getAsString();
    }

    /** The seeded driver logged in and online, and the service the app asked for, connected to the server. */
    private void startOnline() throws Exception {
        prefs = login("05321234567", "secret123");
        prefs.setOnline(1);
        // Starts the service the app asked to start, rather than building a new one here.
        controller = Device.startRequestedService();
        service = controller.get();
        // Waits until the app reports the socket connected and the server counts exactly one
        // socket for the driver, so that later pushes reach this service.
        assertTrue(Device.settle(5000, () -> LorviraPartnerApplication.socketConnected
                && StandInServer.state().getAsJsonArray("drivers").get(0).getAsJsonObject().get("sockets").getAsInt() == 1));
    }

    /**
     * Latitude the server last stored for the first driver; a fix counts as sent only when this
     * value changes.
     */
    private static String storedLatitude() {
        return StandInServer.state().getAsJsonArray("drivers").get(0).getAsJsonObject().get("location_lat").getAsString();
    }

    /**
     * Titles of every notification currently posted; tests compare the whole list to show that
     * exactly one notice exists.
     */
    private List<String> notificationTitles() {
        List<String> titles = new ArrayList<>();
        for (Notification n : shadowOf((NotificationManager) Device.app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications()) {
            titles.add(n.extras.getString(Notification.EXTRA_TITLE));
        }
        return titles;
    }

    /**
     * Posts a cash offer for DRIVER and returns the _id of the new travel from the reply's travel
     * object.
     */
    private String offer() throws Exception {
        return JsonParser.parseString(StandInServer.post("/test/offer", "{\"taxi_id\":\"" + DRIVER + "\","
                + "\"source_lat\":41.01,\"source_lan\":28.97,\"destination_lat\":41.05,\"destination_lan\":29.01,"
                + "\"cost\":50000,\"two_way\":false,\"stop_time\":\"\",\"stop_time_value\":0,\"payment_type\":\"cash\"}"))
                .getAsJsonObject().getAsJsonObject("travel").get("_id").getAsString();
    }

    @Test
    public void streamsFixesToTheServerAtMostEverySixSeconds() throws Exception {
        startOnline();
        // Going online registers exactly one location listener.
        assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners().size());

        Device.fix(41.01, 0);
        // The first fix is sent at once; it also sets trackingState to 1 and records lastSendTime.
        assertTrue(Device.settle(3000, () -> "41.01".equals(storedLatitude()) && service.trackingState == 1));
        long firstSent = service.lastSendTime;
        // Two fixes right after the first are not sent, so the stored latitude stays 41.01.
        Device.fix(41.02, 2);
        Device.fix(41.03, 2);
        Device.settle(500);
        assertEquals("41.01", storedLatitude());

        // The app's own rule counts wall-clock seconds: the fourth fix comes 7 seconds after the third.
        Device.settle(8000, () -> System.currentTimeMillis() / 1000 > firstSent + 6);
        Device.fix(41.04, 7);
        assertTrue(Device.settle(3000, () -> "41.04".equals(storedLatitude())));
    }

    @Test
    public void updatesFollowTheDriversStateNetworkAndPermission() throws Exception {
        startOnline();
        // The driveroff broadcast removes the location listener, and driveron restores it.
        Device.app().sendBroadcast(new Intent("driveroff"));
        Device.settle(100);
        assertEquals(0, shadowOf(locationManager).getLocationUpdateListeners().size());
        Device.app().sendBroadcast(new Intent("driveron"));
        Device.settle(100);
        assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners().size());

        // A fix that reaches the service within 6 seconds of the last sent one is not sent, but moves the shared position.
        Device.fix(41.01, 0);
        assertTrue(Device.settle(3000, () -> "41.01".equals(storedLatitude())));
        Location second = new Location(LocationManager.GPS_PROVIDER);
        second.setLatitude(41.02);
        // Handed to the service directly rather than through the location manager; the check below
        // reads the app's static localLatitude.
        service.onLocationChanged(second);
        Device.settle(500);
        assertEquals("41.01", storedLatitude());
        assertEquals(41.02, LorviraPartnerApplication.localLatitude, 0);

        // With online stored as 0, a connectivity broadcast alone makes the service drop its
        // listener.
        prefs.setOnline(0);
        Device.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Device.settle(100);
        assertEquals(0, shadowOf(locationManager).getLocationUpdateListeners().size());

        // With fine location denied, a driveron broadcast while online still leaves no listener
        // registered.
        shadowOf(Device.app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        prefs.setOnline(1);
        Device.app().sendBroadcast(new Intent("driveron"));
        Device.settle(100);
        assertEquals(0, shadowOf(locationManager).getLocationUpdateListeners().size());
    }

    @Test
    public void aFixFindsTheOfferAndBringsTheAppForward() throws Exception {
        // The driver is made active and the offer posted before the service exists. The offer can
        // then only be found through the request the first fix triggers.
        StandInServer.post("/taxi/settaxiactive", "{\"taxi_id\":\"" + DRIVER + "\",\"token\":\"token-driver-1\"}");
        String travel = offer();
        startOnline();
        Device.fix(41.01, 0);
        assertTrue(Device.settle(3000, () -> travel.equals(prefs.getTravelId())));
        assertEquals(List.of("سفر جدید"), notificationTitles());
        // The service brings MainActivity forward with the fromBackground extra set to ok.
        Intent started = shadowOf(Device.app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("ok", started.getStringExtra("fromBackground"));
    }

    @Test
    public void socketPushesStoreTheOfferAndEndItWithOneNotice() throws Exception {
        startOnline();
        String travel = offer();
        assertTrue(Device.settle(3000, () -> !notificationTitles().isEmpty()));
        assertEquals(travel, prefs.getTravelId());
        assertEquals(List.of("سفر جدید"), notificationTitles());
        assertEquals("ok", shadowOf(Device.app()).getNextStartedActivity().getStringExtra("fromBackground"));

        // The support cancel clears the stored travel id and leaves only the cancel notice. It
        // also stores the notify token as the travel id plus _support_canceled_travel.
        StandInServer.post("/test/cancel", "{\"travel_id\":\"" + travel + "\",\"by\":\"support\"}");
        assertTrue(Device.settle(3000, () -> prefs.getTravelId() == null));
        assertEquals(List.of("سفر لغو شد"), notificationTitles());
        assertEquals(travel + "_support_canceled_travel", prefs.getNotifyToken());
    }

    @Test
    public void theNotifyTokenKeepsASecondNoticeAway() throws Exception {
        startOnline();
        String travel = offer();
        assertTrue(Device.settle(3000, () -> !notificationTitles().isEmpty()));
        ((NotificationManager) Device.app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // A stored token equal to this travel's id plus _travel_finished makes the finish push
        // clear the travel without a notice. The next travel's cancel has a different token, so it
        // does post one.
        prefs.saveNotifyToken(travel + "_travel_finished");
        StandInServer.post("/test/finish", "{\"travel_id\":\"" + travel + "\"}");
        assertTrue(Device.settle(3000, () -> prefs.getTravelId() == null));
        assertEquals(List.of(), notificationTitles());

        String next = offer();
        assertTrue(Device.settle(3000, () -> next.equals(prefs.getTravelId())));
        StandInServer.post("/test/cancel", "{\"travel_id\":\"" + next + "\",\"by\":\"customer\"}");
        assertTrue(Device.settle(3000, () -> prefs.getTravelId() == null));
        assertEquals(List.of("لغو سفر"), notificationTitles());
    }

    @Test
    public void aCancelOfAnotherTravelKeepsTheCurrentOne() throws Exception {
        startOnline();
        String travel = offer();
        assertTrue(Device.settle(3000, () -> travel.equals(prefs.getTravelId())));
        // After swapping the stored id, the cancel names a travel other than the held one. The id
        // therefore stays, and only the offer notice remains.
        prefs.setTravelId("travel-held");
        StandInServer.post("/test/cancel", "{\"travel_id\":\"" + travel + "\",\"by\":\"customer\"}");
        assertFalse(Device.settle(2000, () -> prefs.getTravelId() == null));
        assertEquals(List.of("سفر جدید"), notificationTitles());
    }

    /** A destroyed service leaves neither its receiver nor its handlers on the shared socket. */
    @Test
    public void aDestroyedServiceLetsGoOfItsReceiverAndSocketHandlers() throws Exception {
        startOnline();
        Socket socket = LorviraPartnerApplication.getInstance().getSocket();
        // Destroying through the controller runs the service's teardown. Afterwards no
        // StatusReceiver may stay registered, and none of the four travel events may keep a
        // listener on the shared socket.
        controller.destroy();
        for (ShadowApplication.Wrapper wrapper : shadowOf(Device.app()).getRegisteredReceivers()) {
            assertFalse(wrapper.broadcastReceiver instanceof BackgroundLocationService.StatusReceiver);
        }
        for (String event : new String[]{"support_canceled_travel", "new-travel", "travel_finished", "customer_canceled_travel"}) {
            assertFalse(event, socket.hasListeners(event));
        }
    }
}
