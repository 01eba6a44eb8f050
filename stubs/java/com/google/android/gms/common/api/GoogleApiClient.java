/*
 * Stand-in for Google Play services' GoogleApiClient. There is no Play services app to talk to:
 * connecting succeeds at once, on the calling (main) thread, and reports onConnected to the
 * registered callbacks. Members keep the names the app calls them by (a() connect, b() disconnect,
 * d() isConnected, e() isConnecting, a(listener) unregister...).
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private final Context context;
    private final List<ConnectionCallbacks> connectionCallbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private boolean connected;

    GoogleApiClient(Context context, List<ConnectionCallbacks> connectionCallbacks,
            List<OnConnectionFailedListener> failedListeners) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
        this.failedListeners = failedListeners;
    }

    public Context getContext() {
        return context;
    }

    /** Connects (connect()): reports onConnected to every registered callback before returning. */
    public void a() {
        if (connected) {
            return;
        }
        connected = true;
        for (ConnectionCallbacks callbacks : new ArrayList<>(connectionCallbacks)) {
            callbacks.onConnected(null);
        }
    }

    /** Disconnects (disconnect()); location updates requested through this client stop arriving. */
    public void b() {
        connected = false;
    }

    /** isConnected() */
    public boolean d() {
        return connected;
    }

    /** isConnecting(): connecting never takes time here. */
    public boolean e() {
        return false;
    }

    /** unregisterConnectionCallbacks(ConnectionCallbacks) */
    public void a(ConnectionCallbacks callbacks) {
        connectionCallbacks.remove(callbacks);
    }

    /** unregisterConnectionFailedListener(OnConnectionFailedListener) */
    public void a(OnConnectionFailedListener listener) {
        failedListeners.remove(listener);
    }

    /**
     * The app's classes override these under either name (onConnected or a(Bundle), ...); the
     * library names call the short ones, so whichever a class overrides is the one that runs.
     */
    public interface ConnectionCallbacks {
        default void onConnected(Bundle connectionHint) {
            a(connectionHint);
        }

        default void a(Bundle connectionHint) {
        }

        default void onConnectionSuspended(int cause) {
            a(cause);
        }

        default void a(int cause) {
        }
    }

    public interface OnConnectionFailedListener {
        default void onConnectionFailed(ConnectionResult result) {
            a(result);
        }

        default void a(ConnectionResult result) {
        }
    }

    /** Builds a client; the a(..) overloads are the same calls under the names the app uses. */
    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, new ArrayList<>(connectionCallbacks), new ArrayList<>(failedListeners));
        }

        public Builder a(Api api) {
            return addApi(api);
        }

        public Builder a(ConnectionCallbacks callbacks) {
            return addConnectionCallbacks(callbacks);
        }

        public Builder a(OnConnectionFailedListener listener) {
            return addOnConnectionFailedListener(listener);
        }

        public GoogleApiClient a() {
            return build();
        }
    }
}
