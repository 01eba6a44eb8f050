/*
 * Stand-in for android-maps-utils' HeatmapTileProvider: keeps the points of the heat map; the
 * stand-in map draws no tiles. getData() is a read-out for tests.
 */
package com.google.maps.android.heatmaps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HeatmapTileProvider implements TileProvider {
    private final List<LatLng> data;

    private HeatmapTileProvider(Collection<LatLng> data) {
        this.data = new ArrayList<>(data);
    }

    public List<LatLng> getData() {
        return data;
    }

    public static class Builder {
        private Collection<LatLng> data;

        public Builder data(Collection<LatLng> data) {
            this.data = data;
            return this;
        }

        public HeatmapTileProvider build() {
            return new HeatmapTileProvider(data);
        }
    }
}
