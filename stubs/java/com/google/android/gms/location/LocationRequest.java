/*
 * Stand-in for Google Play services' LocationRequest: holds the priority, intervals and smallest
 * displacement that FusedLocationApi hands on to the platform LocationManager. The setters keep the
 * names the app calls them by: a(int) setPriority, b(long) setInterval, a(long) setFastestInterval.
 */
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    // The library's defaults: balanced power, one hour, ten minutes, no displacement.
    int priority = 102;
    long interval = 3600000L;
    long fastestInterval = 600000L;
    float smallestDisplacement;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /** setPriority(int) */
    public LocationRequest a(int priority) {
        this.priority = priority;
        return this;
    }

    /** setInterval(long) */
    public LocationRequest b(long millis) {
        this.interval = millis;
        return this;
    }

    /** setFastestInterval(long) */
    public LocationRequest a(long millis) {
        this.fastestInterval = millis;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        this.smallestDisplacement = meters;
        return this;
    }
}
