/*
 * Stand-in for Google Play services maps' UiSettings. The app calls one boolean setting on it,
 * a(boolean), whose library name is not known (the map toolbar setting by the likeliest reading);
 * the stand-in map shows no toolbar, so the value is only kept.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    public void a(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
