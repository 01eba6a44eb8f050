/*
 * Wraps a GoogleMap for the main activity. The constructor stores the map, resources and activity,
 * then runs setupMap, which re-anchors a view in the activity's layout, enables location display,
 * centres the camera on the application's default coordinates and installs a CameraIdleListener.
 * The other methods add icon markers, apply dp padding, frame two or three points, move the
 * camera, clear the map and build a directions request URL.
 */
package ir.lorvira.driver.Map;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import ir.lorvira.driver.MainPage.MainActivity;
import ir.lorvira.driver.application.LorviraPartnerApplication;

public class MapController {
    GoogleMap map;
    Resources resources;
    MainActivity activity;

    public MapController(MainActivity main, GoogleMap googleMap, Resources resources) {
        this.map = googleMap;
        this.resources = resources;
        this.activity = main;
        // setupMap runs last because it reads map, resources and activity through these fields.
        setupMap();
    }

    public int dpToPx(int i) {


        // Converts density-independent pixels using the display metrics, and the cast truncates:
        // at density 1.5, 15 dp gives 22.5, returned as 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) i, resources.getDisplayMetrics());

    }

    public Marker addMarker(LatLng latLng, int i) {

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        // The int is a drawable resource id for the marker icon.
        markerOptions.icon(BitmapDescriptorFactory.fromResource(i));
        return this.map.addMarker(markerOptions);
    }

    public String buildDirectionsUrl(double d, double d2, double d3, double d4) {
        String str = "origin=" + d + "," + d2;
        String str2 = "destination=" + d3 + "," + d4;
        // A "lorvira.directions.url" system property overrides the base URL. With the default,
        // buildDirectionsUrl(1.5, 2.0, 3.0, 4.0) gives
        // .../directions/json?origin=1.5,2.0&destination=3.0,4.0&sensor=false.
        return System.getProperty("lorvira.directions.url", "https://maps.googleapis.com/maps/api/directions/") + "json?" + (str + "&" + str2 + "&sensor=false");
    }

    public void clear() {
        this.map.clear();
    }

    public void setPadding(int i, int i2, int i3, int i4) {
        // All four arguments are in dp, in left, top, right, bottom order.
        this.map.setPadding(dpToPx(i), dpToPx(i2), dpToPx(i3), dpToPx(i4));
    }

    public void zoomToBounds(LatLng latLng, LatLng latLng2, LatLng latLng3) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(latLng);
        builder.include(latLng2);
        // The third point is optional because two points already make valid bounds.
        if (latLng3 != null) {
            builder.include(latLng3);
        }
        // Passing the screen size lets the update be built without waiting for map layout. The 200
        // is the pixel padding around the bounds.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), this.resources.getDisplayMetrics().widthPixels, this.resources.getDisplayMetrics().heightPixels, 200);
        this.map.animateCamera(cameraUpdate);
    }

    public GoogleMap getMap() {
        return this.map;
    }

    public void moveCamera(LatLng latLng, int i) {
        // Centres instantly, then animates only the zoom level.
        getMap().moveCamera(CameraUpdateFactory.newLatLng(latLng));
        getMap().animateCamera(CameraUpdateFactory.zoomTo((float) i));
    }

    public void setupMap() {
        // Moves the map's button from the top to the bottom of its parent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((View) this.activity.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2")).getLayoutParams();
        // Clearing ALIGN_PARENT_TOP with 0 is needed, otherwise both the top and the bottom rule
        // would apply.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // Margins are raw pixels (30 right, 30 bottom) and are not converted through dpToPx.
        layoutParams.setMargins(0, 0, 30, 30);
        getMap().setMyLocationEnabled(true);
        getMap().a(this.activity);
        // The initial view is the application's default coordinates at zoom 12.
        getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(LorviraPartnerApplication.defaultLatitude, LorviraPartnerApplication.defaultLongitude)));
        getMap().animateCamera(CameraUpdateFactory.zoomTo(12.0f));
        getMap().setOnMyLocationButtonClickListener(new CameraIdleListener(this));
        getMap().b(true);
    }
}
