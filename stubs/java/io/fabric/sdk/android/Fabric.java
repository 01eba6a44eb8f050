/*
 * Stand-in for Fabric: with(Context, Kit...) accepts the kits and starts
 * nothing; no crash reports are sent anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
    }
}
