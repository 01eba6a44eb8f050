/*
 * Registered for reconnect_error. The handler is empty, so these errors produce no app-side
 * effect.
 */
package ir.lorvira.driver.application;

import io.socket.emitter.Emitter;

class ReconnectErrorListener implements Emitter.Listener {
    final LorviraPartnerApplication app;

    ReconnectErrorListener(LorviraPartnerApplication app) {
        this.app = app;
    }

    @Override
    public void call(Object... objects) {

    }

}
