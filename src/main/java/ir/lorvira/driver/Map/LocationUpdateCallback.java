/*
 * Receives the server's reply to a location update. A true first result sets the service's
 * trackingState to 1, and failures are ignored.
 */
package ir.lorvira.driver.Map;

import ir.lorvira.driver.utils.socket.ResultCallback;

class LocationUpdateCallback implements ResultCallback {
    final BackgroundLocationService service;

    LocationUpdateCallback(BackgroundLocationService service) {
        this.service = service;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(Object... objects) {
        if ((Boolean) objects[0]) {
            service.trackingState = 1;
        }
    }
}
