/*
 * Stand-in for Fabric: with(Context, Kit...), written a(..) by the app, accepts the kits and starts
 * nothing; no crash reports are sent anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private Fabric() {
    }

    /** with(Context, Kit...) */
    public static void a(Context context, Kit... kits) {
    }
}
