/*
 * Calls clearTravelUi when a support-cancel event's first argument equals the stored travel id,
 * ignoring case. Events for other travels are dropped.
 */
package ir.lorvira.driver.MainPage;

import lib.socket.emitter.EventEmitter.SocketEventListener;

class SupportCanceledTravelListener implements SocketEventListener {final TravelManager emitter;
    SupportCanceledTravelListener(TravelManager emitter) {this.emitter = emitter;}
    @Override
    public void onEvent(Object... args) {if (args[0].toString().equalsIgnoreCase(emitter.login.getTravelId())) emitter.activity.clearTravelUi();}
}
