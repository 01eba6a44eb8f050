package app.request.di;

/**
 * Keeps the latest location fix and whether the server has accepted a location update.
 */
public class AutoKeyword {

    private static AutoKeyword instance;

    double latitude;
    double longitude;
    /**
     * 1 once the server has accepted a location update, otherwise 0.
     */
    int trackingState;

    public static synchronized AutoKeyword getInstance() {
        if (instance == null) {
            instance = new AutoKeyword();
        }
        return instance;
    }

    public void updateLocation(double latitude, double longitude, int trackingState) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.trackingState = trackingState;
    }
}
