/*
 * Receives GPS fixes for HeatMapActivity and moves its map to the first one only, sharing
 * googleMap and locationFound with the activity.
 */
package ir.lorvira.driver.Map.HeatMapActivity;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class LocationUpdateListener implements LocationListener{
    final HeatMapActivity activity;

    LocationUpdateListener(HeatMapActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Center the map on the first received position only
        if (!activity.locationFound) {
            // locationFound is set only after the map calls succeed. Later fixes do nothing, and
            // status and provider events are ignored. This uses 12f where the activity's start
            // used 11f.
            LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
            activity.googleMap.moveCamera(CameraUpdateFactory.newLatLng(latlng));
            activity.googleMap.animateCamera( CameraUpdateFactory.zoomTo(12f));
            activity.locationFound = true;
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
