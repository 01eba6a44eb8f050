/*
 * Stand-in for Google Play services maps' LatLng: a point in degrees. The app reads it both by the
 * library's field names and by the shrunk ones (a = latitude, b = longitude).
 */
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;
    public final double a;
    public final double b;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.a = latitude;
        this.b = longitude;
    }
}
