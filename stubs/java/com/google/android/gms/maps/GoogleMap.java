/*
 * Stand-in for Google Play services maps' GoogleMap. It draws no tiles: it keeps the markers,
 * polylines, tile overlays, camera, listeners and settings that the app gives it, shows or hides
 * the my-location button (view id 2) and pads the map's controls. Two setters whose library names
 * are not known keep the names the app calls them by: b(boolean) and a(CancelableCallback).
 * The getMarkers/getPolylines/getTileOverlays/getCameraPosition read-outs are for tests.
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final View controls;
    private final View myLocationButton;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f);
    private boolean trafficEnabled;
    private CancelableCallback cancelableCallback;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;

    GoogleMap(View controls, View myLocationButton) {
        this.controls = controls;
        this.myLocationButton = myLocationButton;
        myLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myLocationButtonClickListener != null) {
                    myLocationButtonClickListener.onMyLocationButtonClick();
                }
            }
        });
    }

    /** Removes every marker, polyline and overlay. */
    public void clear() {
        markers.clear();
        polylines.clear();
        tileOverlays.clear();
    }

    /** Shows or hides the my-location button. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /** A second boolean layer setting (setTrafficEnabled by the likeliest reading); only kept. */
    public void b(boolean enabled) {
        trafficEnabled = enabled;
    }

    /** The stand-in does not animate, the camera moves at once. */
    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition);
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The map-wide CancelableCallback the app sets (its library setter is not known); only kept. */
    public void a(CancelableCallback callback) {
        cancelableCallback = callback;
    }

    /** The stand-in shows no info windows. */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay tileOverlay = new TileOverlay(options);
        tileOverlays.add(tileOverlay);
        return tileOverlay;
    }

    /** Keeps the map's controls (the my-location button among them) inside the padding. */
    public void setPadding(int left, int top, int right, int bottom) {
        controls.setPadding(left, top, right, bottom);
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    public List<TileOverlay> getTileOverlays() {
        return tileOverlays;
    }

    /** Implemented by the app's map screens with onFinish() only. */
    public interface CancelableCallback {
        void onFinish();
    }

    /** Only ever set to null by the app. */
    public interface InfoWindowAdapter {
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }
}
