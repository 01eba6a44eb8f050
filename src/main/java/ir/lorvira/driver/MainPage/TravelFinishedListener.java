/*
 * Calls the activity's onTravelFinished when a travel-finished event's second argument equals the
 * stored driver id, ignoring case. args needs at least two elements.
 */
package ir.lorvira.driver.MainPage;

import lib.socket.emitter.EventEmitter.SocketEventListener;

class TravelFinishedListener implements SocketEventListener {final TravelManager emitter;
    TravelFinishedListener(TravelManager emitter) {this.emitter = emitter;}
    @Override
    public void onEvent(Object... args) {
        if (args[1].toString().equalsIgnoreCase(emitter.login.getDriverId())) emitter.activity.onTravelFinished();
    }
}
