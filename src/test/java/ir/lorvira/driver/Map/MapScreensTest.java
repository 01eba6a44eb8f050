/*
 * Opens the heat map from the main screen's drawer and the route viewer from the drawer's travel
 * list. StandInServer serves as backend, and the seeded driver is logged in through
 * BackgroundLocationServiceTest.login. The opened helper finds the activity a screen asked to
 * start and builds it from that intent. mapOnceItHolds reads each screen's private googleMap field
 * by reflection and waits until a condition holds on it. The tests check camera target and zoom,
 * heat points, markers and route lines, and that loading views close when the server is told to
 * fail a path.
 */
package ir.lorvira.driver.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.maps.android.heatmaps.HeatmapTileProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import ir.lorvira.driver.Device;
import ir.lorvira.driver.Drawer.DrawerActivity;
import ir.lorvira.driver.MainPage.MainActivity;
import ir.lorvira.driver.Map.HeatMapActivity.HeatMapActivity;
import ir.lorvira.driver.Map.TravelLocationViewer.TravelLocationViewerActivity;
import ir.lorvira.driver.R;
import ir.lorvira.driver.StandInServer;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.Components.LoadingDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The heat map from the drawer, and the route viewer from the travel list. */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        BackgroundLocationServiceTest.login("05321234567", "secret123");
    }

    @After
    public void tearDown() {
        LorviraPartnerApplication.getInstance().getSocket().disconnect();
    }

    /** Builds the activity the given screen asked to start last. */
    private static <T extends Activity> ActivityController<T> opened(Class<T> type) {
        // Drains every started-activity intent and keeps the last one. If none was started, intent
        // stays null and getComponent fails the test.
        Intent intent = null;
        for (Intent next; (next = shadowOf(Device.app()).getNextStartedActivity()) != null; ) {
            intent = next;
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume with the captured intent and
        // its extras.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Measures and lays out the window at 480 by 800 so the RecyclerView binds its rows; without a
     * layout pass, findViewHolderForAdapterPosition finds no holder.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /**
     * Text form used to compare points, e.g. latitude 41.05 and longitude 29.0 give "41.05,29.0".
     */
    private static String at(LatLng point) {
        return point.latitude + "," + point.longitude;
    }

    private static List<String> at(List<LatLng> points) {
        List<String> out = new ArrayList<>();
        for (LatLng point : points) {
            out.add(at(point));
        }
        return out;
    }

    /** Waits until the screen's map holds what the condition asks, and returns the map. */
    private static GoogleMap mapOnceItHolds(Activity activity, Predicate<GoogleMap> condition) throws Exception {
        // The field is looked up by the name googleMap, so both screens must declare a field with
        // exactly that name; getDeclaredField throws otherwise.
        Field field = activity.getClass().getDeclaredField("googleMap");
        field.setAccessible(true);
        // The field is read again on every check, because the map arrives later than the
        // activity's setup.
        assertTrue(Device.settle(5000, () -> {
            try {
                GoogleMap map = (GoogleMap) field.get(activity);
                return map != null && condition.test(map);
            } catch (IllegalAccessException e) {
                // Rethrown unchecked because the supplier passed to settle cannot throw a checked
                // exception.
                throw new IllegalStateException(e);
            }
        }));
        return (GoogleMap) field.get(activity);
    }

    @Test
    public void heatMapFromTheDrawerShowsWhereTravelsStarted() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_drawer_heat_map).performClick();
        ActivityController<HeatMapActivity> screen = opened(HeatMapActivity.class);
        HeatMapActivity heatMap = screen.get();
        // The tile overlay is waited for, so the heat data has been added before the points are
        // read.
        GoogleMap map = mapOnceItHolds(heatMap, m -> !m.getTileOverlays().isEmpty());
        // Before any location update, the camera sits on the app's default coordinates at zoom 11.
        assertEquals(LorviraPartnerApplication.defaultLatitude + "," + LorviraPartnerApplication.defaultLongitude,
                at(map.getCameraPosition().target));
        assertEquals(11f, map.getCameraPosition().zoom, 0);
        // The stand-in's seed: its heat map entries (one without source_lan) before the travels' start points.
        List<String> points = at(((HeatmapTileProvider) map.getTileOverlays().get(0).getTileProvider()).getData());
        assertEquals(List.of("41.0082,28.9784", "41.0151,28.9795", "41.0422,29.0083", "40.99,29.029", "41.0369,28.985"),
                points.subList(0, 5));
        // Four seeded heat map entries come before fourteen travel start points, and the first of
        // those points is the fifth one checked above.
        assertEquals(4 + 14, points.size());

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(41.05);
        here.setLongitude(29.0);
        LocationManager locationManager = (LocationManager) heatMap.getSystemService(Context.LOCATION_SERVICE);
        // Only the first location moves the camera, to 41.05,29.0 at zoom 12; the later update at
        // 41.5 leaves it there.
        shadowOf(locationManager).simulateLocation(here);
        Device.settle(100);
        here.setLatitude(41.5);
        shadowOf(locationManager).simulateLocation(here);
        Device.settle(100);
        assertEquals("41.05,29.0", at(map.getCameraPosition().target));
        assertEquals(12f, map.getCameraPosition().zoom, 0);

        heatMap.findViewById(R.id.CloseImageView).performClick();
        assertTrue(heatMap.isFinishing());
        // The listener count is taken before destroy, so the assertion shows the heat map removes
        // exactly one listener whatever others are registered.
        int listening = shadowOf(locationManager).getLocationUpdateListeners().size();
        screen.pause().stop().destroy();
        assertEquals(listening - 1, shadowOf(locationManager).getLocationUpdateListeners().size());
    }

    @Test
    public void heatMapClosesItsLoadingWhenTheTripsFail() throws Exception {
        // The server answers the trips request with status 500; the loading dialog shown on open
        // must still close.
        StandInServer.post("/test/fail", "{\"path\":\"taxi/travelslocacation\",\"status\":500}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_drawer_heat_map).performClick();
        opened(HeatMapActivity.class);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertTrue(Device.settle(5000, () -> !ShadowDialog.getLatestDialog().isShowing()));
    }

    /** Opens the route viewer from the given row of the driver's travel list. */
    private static GoogleMap routeOfRow(int row, int routes) throws Exception {
        // The replaced_fragment extra opens the drawer directly on the travel list.
        Intent travels = new Intent(Device.app(), DrawerActivity.class).putExtra("replaced_fragment", "travel_list_item");
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class, travels).setup().get();
        View root = drawer.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.tl_listView);
        // Layout is rerun on each check, because rows are bound only once the list's data has
        // arrived and a layout pass has run.
        assertTrue(Device.settle(5000, () -> {
            layout(root);
            return list.findViewHolderForAdapterPosition(row) != null;
        }));
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tlr_show_map_btn).performClick();
        TravelLocationViewerActivity viewer = opened(TravelLocationViewerActivity.class).get();
        // Waits for both the expected number of polylines and the hidden spinner, since either may
        // finish first.
        GoogleMap map = mapOnceItHolds(viewer, m -> m.getPolylines().size() == routes
                && viewer.findViewById(R.id.route_loding).getVisibility() == View.GONE);
        assertEquals(View.GONE, viewer.findViewById(R.id.route_loding).getVisibility());
        return map;
    }

    @Test
    public void routeViewerDrawsATravelWithASecondDestination() throws Exception {
        GoogleMap map = routeOfRow(0, 2);
        List<String> markers = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            markers.add(at(marker.getPosition()));
        }
        // Markers come in order: source, first destination, then second destination.
        assertEquals(List.of("41.0369,28.985", "41.0054,28.9768", "41.0264,29.0163"), markers);
        // Fitted around all three points.
        assertEquals((41.0054 + 41.0369) / 2, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals((28.9768 + 29.0163) / 2, map.getCameraPosition().target.longitude, 1e-9);
        List<List<String>> lines = new ArrayList<>();
        for (Polyline line : map.getPolylines()) {
            List<String> points = at(line.getPoints());
            // Only each line's end points are compared, so the drawn path between them is not
            // checked.
            lines.add(List.of(points.get(0), points.get(points.size() - 1)));
        }
        assertTrue(lines.contains(List.of("41.0369,28.985", "41.0054,28.9768")));
        assertTrue(lines.contains(List.of("41.0054,28.9768", "41.0264,29.0163")));
    }

    @Test
    public void routeViewerDrawsOneRouteWithoutASecondDestination() throws Exception {
        GoogleMap map = routeOfRow(1, 1);
        // Source and destination only; the camera latitude is the midpoint of 40.9914 and 41.0821,
        // which is 41.03675.
        assertEquals(2, map.getMarkers().size());
        assertEquals((40.9914 + 41.0821) / 2, map.getCameraPosition().target.latitude, 1e-9);
        List<String> points = at(map.getPolylines().get(0).getPoints());
        assertEquals("40.9914,29.0231", points.get(0));
        assertEquals("41.0821,29.0106", points.get(points.size() - 1));
        // After a further wait there is still one polyline, so the route is not drawn a second
        // time.
        Device.settle(500);
        assertEquals(1, map.getPolylines().size());
    }

    @Test
    public void routeViewerHidesItsSpinnerWhenTheRouteFails() throws Exception {
        StandInServer.post("/test/fail", "{\"path\":\"maps/api/directions/json\",\"status\":500}");
        // Zero routes expected: routeOfRow still requires the route spinner to be hidden after the
        // directions request fails.
        routeOfRow(1, 0);
    }
}
