/*
 * Stand-in for Crashlytics' Crashlytics kit: given to Fabric, it reports nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
