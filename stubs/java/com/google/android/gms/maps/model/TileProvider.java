/*
 * Stand-in for Google Play services maps' TileProvider: what a tile overlay takes its tiles from.
 * The stand-in map draws no tiles, so nothing is asked of it.
 */
package com.google.android.gms.maps.model;

public interface TileProvider {
}
