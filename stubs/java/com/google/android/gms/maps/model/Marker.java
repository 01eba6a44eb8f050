/*
 * Stand-in for Google Play services maps' Marker: a marker that a GoogleMap keeps (not drawn).
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }
}
