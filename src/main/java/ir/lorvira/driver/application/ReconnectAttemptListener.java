/*
 * Registered for the reconnect_attempt socket event. The handler is empty, so the event changes
 * nothing here.
 */
package ir.lorvira.driver.application;

import io.socket.emitter.Emitter;

class ReconnectAttemptListener implements Emitter.Listener {
    final LorviraPartnerApplication app;

    ReconnectAttemptListener(LorviraPartnerApplication app) {
        this.app = app;
    }

    @Override
    public void call(Object... objects) {

    }
}
