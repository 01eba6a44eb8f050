/*
 * Stand-in for Google Play services maps' MarkerOptions: position and icon of a marker to add,
 * set by the library names or the shrunk a(LatLng) / a(BitmapDescriptor).
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions a(LatLng position) {
        return position(position);
    }

    public MarkerOptions a(BitmapDescriptor icon) {
        return icon(icon);
    }
}
