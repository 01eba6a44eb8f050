/*
 * Carries one pending emit call and replays it on the main looper. Because it calls app.emit
 * again, the readiness check runs anew and may schedule another retry.
 */
package ir.lorvira.driver.application;

import org.json.JSONObject;

class DelayedEmitRunnable implements Runnable {
    final LorviraPartnerApplication app;
    final int eventCode;
    final String eventName;
    final JSONObject payload;

    DelayedEmitRunnable(LorviraPartnerApplication app, int eventCode, String eventName, JSONObject payload) {
        this.app = app;
        this.eventCode = eventCode;
        this.eventName = eventName;
        this.payload = payload;
    }

    @Override
    public void run() {
        app.emit(eventCode, eventName, payload);
    }
}
