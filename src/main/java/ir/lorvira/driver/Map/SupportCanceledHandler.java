/*
 * Handles the socket's operator-cancel event. When the event's first argument matches the current
 * travel id, ignoring case, it shows one cancellation notification per travel and clears the
 * stored travel id and state. A null travel id never matches.
 */
package ir.lorvira.driver.Map;

import lib.socket.emitter.EventEmitter;

class SupportCanceledHandler implements EventEmitter.SocketEventListener {
    final BackgroundLocationService service;

    SupportCanceledHandler(BackgroundLocationService service) {
        this.service = service;
    }

    @Override
    public void onEvent(Object... objects) {
        if (objects[0].toString().equalsIgnoreCase(service.session.getTravelId())) {
            // The token, for example "abc_support_canceled_travel" for travel "abc", records that
            // the notice was shown, so a repeat event for that travel stays silent.
            if (service.session.getNotifyToken() != null) {
                if (!service.session.getNotifyToken().equalsIgnoreCase(service.session.getTravelId() + "_support_canceled_travel")) {
                    service.session.saveNotifyToken(service.session.getTravelId() + "_support_canceled_travel");
                    service.notifier.showNotification("سفر لغو شد", "سفر از طرف اپراتور لغو شد", true, true);
                }
            } else {
                service.session.saveNotifyToken(service.session.getTravelId() + "_support_canceled_travel");
                service.notifier.showNotification("سفر لغو شد", "سفر از طرف اپراتور لغو شد", true, true);
            }
            service.session.setTravelId(null);
            service.session.setTravelState(null);
        }
    }
}
