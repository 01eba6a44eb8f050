/*
 * Handles the socket's trip-finished event. When the event's first argument matches the current
 * travel id, ignoring case, it shows one finish notification per travel and clears the stored
 * travel id and state. A null travel id never matches.
 */
package ir.lorvira.driver.Map;

import lib.socket.emitter.EventEmitter;

class TravelFinishedHandler implements EventEmitter.SocketEventListener {
    final BackgroundLocationService service;

    TravelFinishedHandler(BackgroundLocationService service) {
        this.service = service;
    }

    @Override
    public void onEvent(Object... objects) {
        if (objects[0].toString().equalsIgnoreCase(service.session.getTravelId())) {
            // The token, for example "abc_travel_finished" for travel "abc", records that the
            // notice was shown, so a repeated event does not notify again.
            if (service.session.getNotifyToken() != null) {
                if (!service.session.getNotifyToken().equalsIgnoreCase(service.session.getTravelId() + "_travel_finished")) {
                    service.session.saveNotifyToken(service.session.getTravelId() + "_travel_finished");
                    service.notifier.showNotification("پایان سفر", "سفر پایان یافت", true, true);
                }
            } else {
                service.session.saveNotifyToken(service.session.getTravelId() + "_travel_finished");
                service.notifier.showNotification("پایان سفر", "سفر پایان یافت", true, true);
            }
            service.session.setTravelId(null);
            service.session.setTravelState(null);
        }
    }
}
