/*
 * Handles the socket's customer-cancel event. When the event's first argument matches the current
 * travel id, ignoring case, it shows one cancellation notification per travel and clears the
 * stored travel id and state. A null travel id never matches, so the event is then ignored.
 */
package ir.lorvira.driver.Map;

import lib.socket.emitter.EventEmitter;

class CustomerCanceledHandler implements EventEmitter.SocketEventListener {
    final BackgroundLocationService service;

    CustomerCanceledHandler(BackgroundLocationService service) {
        this.service = service;
    }

    @Override
    public void onEvent(Object... objects) {
        if (objects[0].toString().equalsIgnoreCase(service.session.getTravelId())) {
            // The notify token, for example "abc_customer_canceled_travel" for travel "abc", marks
            // the notice as shown, so a repeat event for that travel stays silent.
            if (service.session.getNotifyToken() != null) {
                if (!service.session.getNotifyToken().equalsIgnoreCase(service.session.getTravelId() + "_customer_canceled_travel")) {
                    service.session.saveNotifyToken(service.session.getTravelId() + "_customer_canceled_travel");
                    service.notifier.showNotification("لغو سفر", "سفر از طرف مسافر لغو شد", true, true);
                }
            } else {
                service.session.saveNotifyToken(service.session.getTravelId() + "_customer_canceled_travel");
                service.notifier.showNotification("لغو سفر", "سفر از طرف مسافر لغو شد", true, true);
            }
            service.session.setTravelId(null);
            service.session.setTravelState(null);
        }
    }
}
