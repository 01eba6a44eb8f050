package ir.lorvira.driver.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import ir.lorvira.driver.Device;
import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.MainPage.MainActivity;
import ir.lorvira.driver.MainPage.NewTravelSuggestDialog;
import ir.lorvira.driver.Map.BackgroundLocationService;
import ir.lorvira.driver.StandInServer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start and its socket connection against the stand-in: the connection flag, and the resync that
 * ConnectListener sends on each connect with the replies OpenedTravelCallback and ClosedTravelCallback handle.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {
    /**
     * Username of the seeded driver every test logs in as; driver() finds its record in the server
     * state by this value.
     */
    static final String DRIVER = "05321234567";
    /**
     * Only the opened-reconnect test builds the activity, so tearDown checks it for null before
     * winding it down.
     */
    private ActivityController<MainActivity> main;

    /**
     * tearDown calls this again, so every test, not only the first, begins with the running flag
     * cleared.
     */
    @BeforeClass
    public static void newProcess() {
        // The app starts as a new process would: with no location service running.
        LorviraPartnerApplication.setLocationServiceRunning(false);
    }

    @Before
    public void setUp() throws Exception {
        // Static flags can carry over from an earlier test; if socketConnected were still true,
        // the first settle on it would pass without any new connect.
        LorviraPartnerApplication.socketConnected = false;
        LorviraPartnerApplication.isSocketReady = false;
        LorviraPartnerApplication.isActive = false;
        StandInServer.start();
    }

    @After
    public void tearDown() {
        // Pausing, stopping and destroying the activity ends its lifecycle before the socket is
        // closed below.
        if (main != null) {
            main.pause().stop().destroy();
        }
        LorviraPartnerApplication.getInstance().getSocket().off();
        LorviraPartnerApplication.getInstance().getSocket().disconnect();
        newProcess();
    }

    @Test
    public void appStartResyncsTheStoredTravelWithTheServer() throws Exception {
        // Starting the application requested BackgroundLocationService; the intent is only peeked
        // here, so the request stays queued.
        Intent requested = shadowOf(Device.app()).peekNextStartedService();
        assertEquals(BackgroundLocationService.class.getName(), requested.getComponent().getClassName());
        // The login is stored as online (1), and the last assertion checks that the server's
        // record also reads is_online 1 after the resync.
        UserPreferences user = storeLogin(DRIVER, 1);
        user.setTravelId("travel-1010"); // the passenger canceled it while the app was closed
        user.setTravelState("taxi_confirmed");

        // Once the service connects, the resync reports travel-1010's state; the app then clears
        // the stored travel and state, shows a notification and saves a token made of the travel
        // id and the event.
        Device.startRequestedService();

        assertTrue(Device.settle(5000, () -> LorviraPartnerApplication.socketConnected));
        assertTrue(Device.settle(5000, () -> user.getTravelId() == null));
        assertNull(user.getTravelState());
        assertEquals("لغو سفر", lastNotificationTitle());
        assertEquals("travel-1010_customer_canceled_travel", user.getNotifyToken());
        assertEquals(1, driver(DRIVER).getInt("is_online"));
    }

    @Test
    public void connectionFlagFollowsTheServerAndAReconnectResyncsTheDriver() throws Exception {
        UserPreferences user = storeLogin(DRIVER, 1);
        Device.startRequestedService();
        assertTrue(Device.settle(5000, () -> LorviraPartnerApplication.socketConnected));
        assertTrue(Device.settle(5000, () -> onlineOnServer(DRIVER)));

        // Only a process started by this JVM is destroyed; a server that was already answering
        // keeps running.
        StandInServer.stop();
        assertTrue(Device.settle(5000, () -> !LorviraPartnerApplication.socketConnected));

        StandInServer.start(); // back from the seed: the driver is offline there again
        // No connect() is called here, so the socket has to reach the restarted server on its own,
        // which gets the longer 20 s wait.
        assertTrue(Device.settle(20000, () -> LorviraPartnerApplication.socketConnected));
        assertTrue(Device.settle(20000, () -> onlineOnServer(DRIVER)));
        assertNull(user.getTravelId());
    }

    @Test
    public void closedReconnectClearsAnEndedTravelAndNotifiesOncePerTravel() throws Exception {
        UserPreferences user = storeLogin(DRIVER, 1);
        Device.startRequestedService();
        assertTrue(Device.settle(5000, () -> LorviraPartnerApplication.socketConnected));
        user.saveNotifyToken("travel-1014_travel_finished"); // its notification was shown already
        // {travel stored, title of the notification it brings or "" for none, "kept" if it stays stored}
        String[][] cases = {{"travel-1014", "", ""}, {"travel-1008", "سفر لغو شد", ""}, {"travel-1006", "", ""},
                {"travel-0", "", "kept"}, {null, "", "kept"}};
        // Each case drops the socket, stores its travel while offline, clears notifications and
        // reconnects, so the connect resync handles exactly that travel.
        for (String[] c : cases) {
            disconnect();
            // A null entry is replaced by a travel offered during the case, so the assertion
            // messages below name the real id.
            if (c[0] == null) {
                c[0] = offer(); // an active travel, offered while the app was away
            }
            user.setTravelId(c[0]);
            // Cleared before the connect, so any notification found afterwards came from this
            // case's resync.
            notifications().cancelAll();
            connect();
            // An empty third column means the resync must clear the travel; otherwise a fixed 1 s
            // settle passes and the id must still be stored, because a wait for no change cannot
            // end early.
            if (c[2].isEmpty()) {
                assertTrue(c[0], Device.settle(5000, () -> user.getTravelId() == null));
            } else {
                Device.settle(1000);
                assertEquals(c[0], user.getTravelId());
            }
            // With no title expected both sides are "", and the next check then requires that no
            // notification exists at all.
            assertEquals(c[0], c[1], c[1].isEmpty() ? "" : lastNotificationTitle());
            if (c[1].isEmpty()) {
                assertEquals(c[0], 0, shadowOf(notifications()).size());
            }
        }
    }

    @Test
    public void openedReconnectHandsAChangedStateToTheMainScreen() throws Exception {
        UserPreferences user = storeLogin(DRIVER, 1);
        Device.startRequestedService();
        assertTrue(Device.settle(5000, () -> LorviraPartnerApplication.socketConnected));
        // setup() runs create, start and resume; the assertion checks that the activity marked the
        // main screen as showing in the preferences.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(user.isMainActivityShowing());

        user.setTravelId("travel-1010");
        user.setTravelState("taxi_confirmed");
        reconnect();
        // taxi_confirmed differs from the state the server holds for travel-1010, so the resync
        // clears it.
        assertTrue(Device.settle(5000, () -> user.getTravelId() == null));

        user.setTravelId("travel-1010"); // the state the app holds is the server's: nothing to hand on
        user.setTravelState("customer_canceled");
        reconnect();
        Device.settle(1000);
        assertEquals("travel-1010", user.getTravelId());

        user.setTravelId("travel-0"); // unknown to the server
        user.setTravelState(null);
        reconnect();
        // An id the server doesn't know is cleared as well, even with no state stored.
        assertTrue(Device.settle(5000, () -> user.getTravelId() == null));

        disconnect();
        String offered = offer(); // the location service's poll stored only its id
        user.setTravelId(offered);
        connect();
        // The offered travel is still active, so instead of clearing the id the resync opens
        // NewTravelSuggestDialog and the id stays stored.
        assertTrue(Device.settle(5000, () -> ShadowDialog.getLatestDialog() instanceof NewTravelSuggestDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(offered, user.getTravelId());
    }

    /** Stores the driver's profile as a login leaves it (LoginResponseObserver), with the given online state. */
    static UserPreferences storeLogin(String username, int isOnline) throws Exception {
        JSONObject d = driver(username);
        UserPreferences user = new UserPreferences(Device.app());
        // Arguments are positional and must follow saveDriverProfile's order; only isOnline and
        // credit are ints, the rest strings.
        user.saveDriverProfile(d.getString("account_number"), d.getString("_id"), d.getString("driver_phone_number"),
                isOnline, d.getString("model"), d.getString("driver_name"), d.getString("username"),
                d.getString("car_code"), d.getString("location_lat"), d.getString("location_lan"), d.getString("year"),
                d.getString("state"), d.getString("driver_avatar"), d.getString("token"), d.getInt("credit"),
                d.getString("email"), d.getString("account_name"), d.getString("account_bank"),
                d.getString("passenger_invite_code"), d.getString("driver_invite_code"));
        user.setLoginState(1);
        user.setOldRemoved(true);
        return user;
    }

    static JSONObject driver(String username) throws Exception {
        // Fetches the whole state and scans drivers for the username; an unknown name fails the
        // test with AssertionError rather than returning null.
        JSONArray drivers = new JSONObject(StandInServer.post("/test/state", "{}")).getJSONArray("drivers");
        for (int i = 0; i < drivers.length(); i++) {
            if (drivers.getJSONObject(i).getString("username").equals(username)) {
                return drivers.getJSONObject(i);
            }
        }
        throw new AssertionError("no driver " + username);
    }

    static boolean onlineOnServer(String username) {
        try {
            // Any failure, such as a stopped server refusing the request, counts as offline, so
            // settle keeps polling instead of throwing.
            return driver(username).getInt("is_online") == 1;
        } catch (Exception e) {
            return false;
        }
    }

    static String offer() throws Exception {
        // Fixed coordinates, places and a cost of 120 in cash, addressed to DRIVER's _id; the
        // reply's travel._id is the id a test stores.
        String body = "{\"taxi_id\":\"" + driver(DRIVER).getString("_id") + "\",\"source_lat\":41.01,\"source_lan\":28.97,"
                + "\"source_place\":\"Taksim\",\"destination_lat\":41.04,\"destination_lan\":29.0,"
                + "\"destination_place\":\"Besiktas\",\"cost\":120,\"two_way\":false,\"stop_time\":\"\","
                + "\"stop_time_value\":0,\"payment_type\":\"cash\"}";
        return new JSONObject(StandInServer.post("/test/offer", body)).getJSONObject("travel").getString("_id");
    }

    static void disconnect() {
        LorviraPartnerApplication.getInstance().getSocket().disconnect();
        assertTrue(Device.settle(5000, () -> !LorviraPartnerApplication.socketConnected));
    }

    static void connect() {
        LorviraPartnerApplication.getInstance().getSocket().connect();
        assertTrue(Device.settle(5000, () -> LorviraPartnerApplication.socketConnected));
    }

    static void reconnect() {
        // Both halves wait for the flag, so the connect is a fresh one and triggers the resync.
        disconnect();
        connect();
    }

    static NotificationManager notifications() {
        return (NotificationManager) Device.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static String lastNotificationTitle() {
        // get(0) on an empty list throws IndexOutOfBoundsException, which fails the test when no
        // notification was shown.
        Notification note = shadowOf(notifications()).getAllNotifications().get(0);
        return note.extras.getString(Notification.EXTRA_TITLE);
    }
}
