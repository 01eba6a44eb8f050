/*
 * Registered for the reconnecting event. The handler does nothing, so reconnect progress is
 * ignored.
 */
package ir.lorvira.driver.application;

import io.socket.emitter.Emitter;

class ReconnectingListener implements Emitter.Listener {
    final LorviraPartnerApplication app;

    ReconnectingListener(LorviraPartnerApplication app) {
        this.app = app;
    }

    @Override
    public void call(Object... objects) {
    }
}
