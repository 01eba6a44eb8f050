/*
 * Stand-in for Google Play services maps' CameraPosition: where a GoogleMap looks (target, zoom).
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
