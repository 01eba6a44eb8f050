/*
 * On a socket connect error, sets the static socketConnected flag to false and queues code 2
 * through the application's emit, which retries until the app is ready.
 */
package ir.lorvira.driver.application;

import io.socket.emitter.Emitter;

class ConnectErrorListener implements Emitter.Listener {
    final LorviraPartnerApplication app;

    ConnectErrorListener(LorviraPartnerApplication app) {
        this.app = app;
    }

    @Override
    public void call(Object... objects) {
        LorviraPartnerApplication.socketConnected = false;
        app.emit(2, null, null);
    }

}
