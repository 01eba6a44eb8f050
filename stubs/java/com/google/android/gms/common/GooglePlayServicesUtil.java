/*
 * Stand-in for Google Play services' GooglePlayServicesUtil: the stand-ins are always present, so
 * the availability check always reports success.
 */
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
