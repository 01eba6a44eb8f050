/*
 * Ack callback handed to the socket for taxi_put_off_travel. It passes the success arguments array
 * and failures unchanged to the caller's callback, so the caller sees the server's raw reply.
 */
package ir.lorvira.driver.MainPage;

import ir.lorvira.driver.utils.socket.ResultCallback;

class PutOffTravelCallback implements ResultCallback {
    final TravelManager emitter;
    final ResultCallback callback;

    PutOffTravelCallback(TravelManager emitter, ResultCallback callback) {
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
