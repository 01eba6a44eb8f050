/*
 * Forwards the map's my-location button clicks to the controller's activity, then returns false so
 * the map still performs its default handling.
 */
package ir.lorvira.driver.Map;

import com.google.android.gms.maps.GoogleMap;

class CameraIdleListener implements GoogleMap.OnMyLocationButtonClickListener {
    final MapController controller;

    CameraIdleListener(MapController mapController) {
        this.controller = mapController;
    }

    @Override
    public boolean onMyLocationButtonClick() {
        this.controller.activity.handleMyLocationClick();
        return false;
    }
}
