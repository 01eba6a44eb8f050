/*
 * Exercises the main screen's side tools after logging in: the call and support buttons, the
 * travel refresh, the drawer's active-travel lookup, its page links and exit, and the GPS and
 * route dialogs. started pops the next started intent, so each assert checks the intent the
 * preceding click sent. Travels come from confirmedTravel, and failures come from failNext on the
 * server's routes.
 */
package ir.lorvira.driver.MainPage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import ir.lorvira.driver.Device;
import ir.lorvira.driver.Map.HeatMapActivity.HeatMapActivity;
import ir.lorvira.driver.R;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 6 and 7: dialling, refreshing the travel, the active-travel lookup, the drawer and the screen's dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenToolsTest extends MainScreen {

    static Intent started() {
        // Each call consumes one started intent, so calls must follow the clicks one for one.
        return shadowOf(Device.app()).getNextStartedActivity();
    }

    /** The passenger's number gets a + before 98; outside taxi_confirmed the cancel button dials support with a 0, as the drawer's support row does. */
    @Test
    public void dialsThePassengerAndSupport() throws Exception {
        login();
        String id = confirmedTravel(CASH);
        activity.travel_info_popup_call_btn.performClick();
        Intent dial = started();
        // Action and data are joined so one assert checks both.
        assertEquals(Intent.ACTION_DIAL + " tel:+989051234599", dial.getAction() + " " + dial.getDataString());
        step(activity.travel_info_popup_start_stop_travel_btn, "شروع سفر");
        Device.settle(5000, () -> "travel_started".equals(activity.user.getTravelState()));
        // Once the travel has started, the cancel button dials support instead of cancelling and
        // stays enabled.
        activity.travel_info_popup_cancel_btn.performClick();
        assertEquals("tel:02125550100", started().getDataString());
        assertTrue(activity.travel_info_popup_cancel_btn.isEnabled());
        activity.drawer_support_item.performClick();
        assertEquals("tel:02125550100", started().getDataString());

        push("/test/cancel", id, ",\"by\":\"customer\"");
        Device.settle(5000, () -> activity.travelInfo == null);
        // A number with spaces and a leading 0 is dialled trimmed and unchanged: " 05051234567 "
        // gives tel:05051234567.
        confirmedTravel("{\"cost\":50,\"customer_phone_number\":\" 05051234567 \"}");
        activity.travel_info_popup_call_btn.performClick();
        assertEquals("tel:05051234567", started().getDataString());
    }

    /** The refresh shows the server's travel state or the failure; so does the drawer's active-travel lookup. */
    @Test
    public void refreshesTheTravelAndLooksUpTheActiveOne() throws Exception {
        login();
        String id = confirmedTravel(CASH);
        // The stored state is set ahead of the server's and the popup rebound, so only the refresh
        // can bring back taxi_confirmed.
        activity.user.setTravelState("travel_started");
        activity.bindTravelPopup();
        activity.travel_info_popup_update_info_btn.performClick();
        assertTrue(activity.waitLoading.isShowing());
        Device.settle(5000, () -> "taxi_confirmed".equals(activity.user.getTravelState()));
        assertFalse(activity.waitLoading.isShowing());
        assertEquals("شروع سفر", activity.travel_info_popup_start_stop_travel_btn.getText().toString());

        failNext("taxi/gettravelupdateinfo", 500);
        activity.travel_info_popup_update_info_btn.performClick();
        assertEquals("خطایی رخ داده است.لطفا مجددا تلاش نمایید", awaitToast());
        assertFalse(activity.waitLoading.isShowing());

        // The drawer's lookup shows the server's active travel, clears one the server no longer holds, or shows the error.
        View lookup = activity.findViewById(R.id.main_drawer_active_travel);
        // The local travel is dropped first so the lookup has to rebuild it from the server.
        activity.clearTravel();
        lookup.performClick();
        Device.settle(5000, () -> activity.travelInfo != null);
        assertEquals(id, activity.user.getTravelId());
        assertEquals(View.VISIBLE, activity.travel_info_popup.getVisibility());
        // With the socket down the cancel push cannot reach the screen, so only the lookup can
        // clear the travel.
        LorviraPartnerApplication.getInstance().getSocket().disconnect();
        push("/test/cancel", id, ",\"by\":\"customer\"");
        lookup.performClick();
        assertTrue(Device.settle(5000, () -> activity.travelInfo == null));
        failNext("taxi/gettaxiactivetravel", 500);
        lookup.performClick();
        assertEquals("خطایی رخ داده است", awaitToast());
    }

    /** Opening the drawer refreshes the stored driver; its items open the pages, heat map and exit dialog. */
    @Test
    public void drawerRefreshesTheDriverAndOpensItsPages() throws Exception {
        login();
        // Credit and account data are blanked so the drawer refresh has to fill them again.
        activity.userPreferences.saveCredit(0);
        activity.userPreferences.saveAccountInfo("", "", "", "", "", "", "", "", "", "", "");
        activity.drawer_icon.performClick();
        // The support number fills last in this wait, and then the other fields are read.
        Device.settle(5000, () -> activity.userPreferences.getCallDriverSupport().length() > 0);
        assertEquals("2125550100", activity.userPreferences.getCallDriverSupport());
        assertEquals(1250, Device.app().getSharedPreferences("userData", Context.MODE_PRIVATE).getInt("credit", 0));
        activity.drawerLayout.openDrawer(5, false);
        assertEquals("Ahmet Yilmaz", activity.drawer_user_name.getText().toString());
        assertEquals("05321234567", activity.drawer_user_phone.getText().toString());

        // Parallel arrays: each item's click starts an intent whose "replaced_fragment" extra
        // names the page beside it.
        int[] items = {R.id.money_relative, R.id.main_drawer_transactions, R.id.main_drawer_travels, R.id.main_drawer_edit_info};
        String[] pages = {"show_income_fragment", "transaction_list", "travel_list_item", "edit_info"};
        for (int i = 0; i < items.length; i++) {
            activity.findViewById(items[i]).performClick();
            assertEquals(pages[i], started().getStringExtra("replaced_fragment"));
        }
        activity.findViewById(R.id.main_drawer_heat_map).performClick();
        assertEquals(HeatMapActivity.class.getName(), started().getComponent().getClassName());
        // Confirming the exit question finishes the screen.
        step(activity.findViewById(R.id.main_drawer_exit), "خروج");
        assertTrue(activity.isFinishing());
    }

    /** The GPS dialog leads to the settings; the route dialog to the destination and on to the second one. */
    @Test
    public void gpsAndRouteDialogs() throws Exception {
        login();
        // With GPS off, the my-location click shows a dialog whose OK opens the location settings.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        activity.handleMyLocationClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.qtd_ok).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started().getAction());

        // The travel carries a destination and a second destination; the coordinates are keyed
        // destination_lan and second_destination_lan.
        confirmedTravel("{\"destination_lat\":41.0054,\"destination_lan\":28.9768,\"second_destination_place\":\"Uskudar\","
                + "\"second_destination_lat\":41.0264,\"second_destination_lan\":29.0163,\"cost\":70}");
        activity.show_map_route.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mylocation_to_destination_route_btn).performClick();
        assertEquals("google.navigation:q=41.0054,28.9768", started().getDataString());
        activity.show_map_route.performClick();
        Dialog routes = ShadowDialog.getLatestDialog();
        routes.findViewById(R.id.destination_to_second_destination_route_btn).performClick();
        // The second route runs from the destination (origin) to the second destination, driving.
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=41.0054,28.9768&destination=41.0264,29.0163&travelmode=driving",
                started().getDataString());
        // Choosing a route closes the route dialog.
        assertFalse(routes.isShowing());
    }
}
