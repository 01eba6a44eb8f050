/*
 * Stand-in for Google Play services maps' TileOverlayOptions: a(TileProvider) is tileProvider(..).
 */
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {
    TileProvider tileProvider;

    /** tileProvider(TileProvider) */
    public TileOverlayOptions a(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }
}
