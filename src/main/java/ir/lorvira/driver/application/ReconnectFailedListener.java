/*
 * Registered for reconnect_failed. Its empty handler means a reconnect failure changes no app
 * state.
 */
package ir.lorvira.driver.application;

import io.socket.emitter.Emitter;

class ReconnectFailedListener implements Emitter.Listener {
    final LorviraPartnerApplication app;

    ReconnectFailedListener(LorviraPartnerApplication app) {
        this.app = app;
    }

    @Override
    public void call(Object... objects) {

    }
}
