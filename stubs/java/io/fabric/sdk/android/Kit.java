/*
 * Stand-in for Fabric's Kit: a part that Fabric.with starts (Crashlytics is the only one).
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
