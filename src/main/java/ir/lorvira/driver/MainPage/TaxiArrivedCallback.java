/*
 * Ack callback handed to the socket for taxi_arrived. It passes success arguments and failures
 * unchanged to the caller's callback.
 */
package ir.lorvira.driver.MainPage;

import ir.lorvira.driver.utils.socket.ResultCallback;

class TaxiArrivedCallback implements ResultCallback {
    final TravelManager emitter;
    final ResultCallback callback;

    TaxiArrivedCallback(TravelManager emitter, ResultCallback callback) {
        this.emitter = emitter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... args) {
        callback.onSuccess(args);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
