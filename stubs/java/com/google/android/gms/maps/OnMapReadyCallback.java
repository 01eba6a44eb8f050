/*
 * Stand-in for Google Play services maps' OnMapReadyCallback; onMapReady(GoogleMap) is a(GoogleMap)
 * as the app writes it.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void a(GoogleMap googleMap);
}
