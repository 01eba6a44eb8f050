/*
 * Stand-in for Google Play services' ConnectionResult: the outcome of a connection attempt. The
 * stand-in client never fails, so only the success code and the error-code getter are here.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
