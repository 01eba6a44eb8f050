/*
 * Ack callback handed to the socket for taxi_app_open. It passes the success arguments array
 * straight to the caller's callback, and only onSuccess is forwarded.
 */
package ir.lorvira.driver.MainPage;

import ir.lorvira.driver.utils.socket.ResultCallback;

class TaxiAppOpenCallback implements ResultCallback {
    final TravelManager emitter;
    final ResultCallback callback;

    TaxiAppOpenCallback(TravelManager emitter, ResultCallback callback) {
        this.emitter = emitter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... args) {
        callback.onSuccess(args);
    }

    @Override
    public void onFailure() {

    }
}
