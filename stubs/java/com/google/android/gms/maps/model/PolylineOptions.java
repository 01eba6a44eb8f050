/*
 * Stand-in for Google Play services maps' PolylineOptions, set by the shrunk names the app calls:
 * a(Iterable) addAll, a(float) width, a(int) color.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    float width = 10f;
    int color = 0xff000000;

    /** addAll(Iterable) */
    public PolylineOptions a(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    /** width(float) */
    public PolylineOptions a(float width) {
        this.width = width;
        return this;
    }

    /** color(int) */
    public PolylineOptions a(int color) {
        this.color = color;
        return this;
    }
}
