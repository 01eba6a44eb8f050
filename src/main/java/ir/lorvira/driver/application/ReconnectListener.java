/*
 * Registered for the reconnect event. Its handler is empty, so a reconnect changes nothing here by
 * itself.
 */
package ir.lorvira.driver.application;

import io.socket.emitter.Emitter;

class ReconnectListener implements Emitter.Listener {

    final LorviraPartnerApplication app;

    ReconnectListener(LorviraPartnerApplication app) {
        this.app = app;
    }

    @Override
    public void call(Object... objects) {
    }
}
