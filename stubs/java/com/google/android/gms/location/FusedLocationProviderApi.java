/*
 * Stand-in for Google Play services' FusedLocationProviderApi: hands requests on to the platform
 * LocationManager (GPS for high accuracy, else the network provider, the fastest interval as the
 * minimum time and the smallest displacement as the minimum distance), so a fix the platform
 * reports reaches the app's LocationListener on the requesting thread, while its client is
 * connected.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {
    private final Map<LocationListener, PlatformListener> platformListeners = new HashMap<>();

    FusedLocationProviderApi() {
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        removeLocationUpdates(client, listener);
        PlatformListener platformListener = new PlatformListener(client, listener);
        platformListeners.put(listener, platformListener);
        String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        platformListener.locationManager.requestLocationUpdates(provider, request.fastestInterval,
                request.smallestDisplacement, platformListener);
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        PlatformListener platformListener = platformListeners.remove(listener);
        if (platformListener != null) {
            platformListener.locationManager.removeUpdates(platformListener);
        }
    }

    /** Passes platform fixes on while the client is connected; after a disconnect it unregisters. */
    private static final class PlatformListener implements android.location.LocationListener {
        final GoogleApiClient client;
        final LocationListener listener;
        final LocationManager locationManager;

        PlatformListener(GoogleApiClient client, LocationListener listener) {
            this.client = client;
            this.listener = listener;
            this.locationManager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }

        @Override
        public void onLocationChanged(Location location) {
            if (client.isConnected()) {
                listener.onLocationChanged(location);
            } else {
                locationManager.removeUpdates(this);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
