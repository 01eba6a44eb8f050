/*
 * Stand-in for Google Play services maps' TileOverlay: an overlay that a GoogleMap keeps, with its
 * provider (no tiles are drawn).
 */
package com.google.android.gms.maps.model;

public final class TileOverlay {
    private final TileProvider tileProvider;

    public TileOverlay(TileOverlayOptions options) {
        this.tileProvider = options.tileProvider;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }
}
