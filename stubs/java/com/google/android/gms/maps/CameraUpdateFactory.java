/*
 * Stand-in for Google Play services maps' CameraUpdateFactory, under the library names and the
 * shrunk ones the app calls: a(LatLng) newLatLng, a(float) zoomTo, a(LatLngBounds, int, int, int)
 * newLatLngBounds.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, Float.NaN, null, 0, 0, 0);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(null, Float.NaN, bounds, width, height, padding);
    }

    public static CameraUpdate a(LatLng latLng) {
        return newLatLng(latLng);
    }

    /** zoomTo(float) */
    public static CameraUpdate a(float zoom) {
        return new CameraUpdate(null, zoom, null, 0, 0, 0);
    }

    public static CameraUpdate a(LatLngBounds bounds, int width, int height, int padding) {
        return newLatLngBounds(bounds, width, height, padding);
    }
}
