package app.request.di;

/**
 * Keeps the latest location fix and whether the server has accepted a location update.
 */
public class LastLocation {

    private static LastLocation instance;

    double latitude;
    double longitude;
    /**
     * 1 once the server has accepted a location update, otherwise 0.
     */
    int trackingState;

    public static synchronized LastLocation getInstance() {
        if (instance == null) {
            instance = new LastLocation();
        }
        return instance;
    }

    public void updateLocation(double latitude, double longitude, int trackingState) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.trackingState = trackingState;
    }
}
