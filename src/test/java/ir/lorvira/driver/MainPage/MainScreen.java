/*
 * Base class for the main-screen tests, sharing one controller and activity that every helper
 * reads, so login or open must run first. login brings up StandInServer, the location service and
 * the socket, grants permissions, logs in through LoginActivity and opens the screen the login
 * started. open destroys any previous screen before building the next, and close does the same
 * after each test. goOnline, offer and confirmedTravel build on one another to bring a travel to
 * the confirmed step. push, failNext, serverTravel and serverState talk to the server's test
 * routes.
 */
package ir.lorvira.driver.MainPage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ir.lorvira.driver.Device;
import ir.lorvira.driver.Login.LoginActivity;
import ir.lorvira.driver.R;
import ir.lorvira.driver.StandInServer;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import ng.max.slideview.SlideView;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Opens the main screen as a driver meets it (stand-in server, location service, login) and works it. */
abstract class MainScreen {
    static final String DRIVER = "5f1a00000000000000000001";
    static final String CASH = "{\"source_place\":\"Taksim\",\"destination_place\":\"Kadikoy\",\"cost\":120,\"discount_amount\":20}";
    /**
     * Replaced by every open; close uses it to destroy the last screen.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    MainActivity login() throws Exception {
        return login("05321234567", "secret123");
    }

    /** Resets the server and statics a former test left, logs in, opens the screen the login starts. */
    MainActivity login(String username, String password) throws Exception {
        StandInServer.start();
        LorviraPartnerApplication.socketConnected = false;
        Device.startRequestedService();
        Device.settle(5000, () -> LorviraPartnerApplication.socketConnected);
        shadowOf(Device.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Built without an intent; the views are found by id.
        Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.rl_edt_username)).setText(username);
        ((TextView) screen.findViewById(R.id.rl_edt_password)).setText(password);
        screen.findViewById(R.id.rl_btn_register).performClick();
        Device.settle(5000, screen::isFinishing);
        // Opens the intent LoginActivity started, so any extras the login put on it reach the main
        // screen.
        return open(shadowOf(Device.app()).getNextStartedActivity());
    }

    MainActivity open() {
        return open(new Intent(Device.app(), MainActivity.class));
    }

    /** Opens a main screen in place of the one before; waits for the app-open reply. */
    MainActivity open(Intent intent) {
        // Tearing down the old screen first keeps a single MainActivity alive, so one screen
        // answers socket events and toasts.
        if (controller != null) controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // The loading layout goes once the app-open reply has arrived; the wait is not asserted.
        Device.settle(5000, () -> activity.app_start_loading_layout.getVisibility() == View.GONE);
        return activity;
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
        LorviraPartnerApplication.getInstance().getSocket().disconnect().off();
    }

    void goOnline() {
        activity.driver_status_switch.performClick();
        // Waits for the stored online flag rather than the toast.
        Device.settle(5000, () -> activity.user.getOnline() == 1);
    }

    /** Has the stand-in offer a travel; waits for the offer dialog. */
    String offer(String json) throws Exception {
        // The offered travel's id comes from the server's reply under travel._id.
        String id = new JSONObject(StandInServer.post("/test/offer", json)).getJSONObject("travel").getString("_id");
        // Both the offer dialog and its countdown timer must exist before the offer counts as
        // shown.
        Device.settle(5000, () -> activity.newTravelDialog != null && activity.requestTimer != null);
        return id;
    }

    String confirmedTravel(String json) throws Exception {
        // Goes online only when not already online.
        if (activity.user.getOnline() != 1) goOnline();
        String id = offer(json);
        slide(activity.newTravelDialog.acceptSlide);
        Device.settle(5000, () -> activity.travelInfo != null);
        return id;
    }

    static void push(String route, String id, String more) throws Exception {
        // more is pasted into the JSON, so it must start with a comma: id "t1" and
        // ,"by":"customer" give {"travel_id":"t1","by":"customer"}.
        StandInServer.post(route, "{\"travel_id\":\"" + id + "\"" + more + "}");
    }

    static void failNext(String name, int status) throws Exception {
        // Toasts are reset as well, so a following awaitToast sees only the failure's toast.
        StandInServer.post("/test/fail", "{\"path\":\"" + name + "\",\"status\":" + status + "}");
        ShadowToast.reset();
    }

    static JSONObject serverTravel(String id) throws Exception {
        JSONArray travels = new JSONObject(StandInServer.post("/test/state", "{}")).getJSONArray("travels");
        // Scans the state's travels and returns null when none matches, and serverState then
        // throws.
        for (int i = 0; i < travels.length(); i++) {
            if (travels.getJSONObject(i).getString("_id").equals(id)) return travels.getJSONObject(i);
        }
        return null;
    }

    static String serverState(String id) throws Exception {
        return serverTravel(id).getString("state");
    }

    /** Presses a button and confirms the question dialog it opens, titled so. */
    static void step(View button, String title) {
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.qtd_title)).getText().toString());
        dialog.findViewById(R.id.qtd_ok).performClick();
    }

    /** Drags a slide-to-confirm control to its end and lets go, touching its box, under the box's label, as a finger does. */
    static void slide(SlideView slide) {
        // Touches go to the slide's parent box, which handles the drag.
        View box = (View) slide.getParent();
        long t = SystemClock.uptimeMillis();
        // Every event sits halfway down the slide's height.
        float y = slide.getHeight() / 2f;
        // Down at x 1, move and up at the full width: one drag across the whole control, with
        // every event stamped the same time t.
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, slide.getWidth(), y, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, slide.getWidth(), y, 0));
    }

    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    static String awaitToast() {
        // Waits for any toast at all, so callers reset toasts before the action.
        Device.settle(5000, () -> lastToast() != null);
        return lastToast();
    }
}
