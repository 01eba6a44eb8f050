/*
 * Socket listener that forwards each event to a wrapped listener and ignores completion.
 */
package ir.lorvira.driver.MainPage;

import ir.lorvira.driver.utils.socket.SocketListener;

class CancelTravelForwardingCallback implements SocketListener {
    final SocketListener listener;
    final TravelManager travelManager;

    CancelTravelForwardingCallback(TravelManager travelManager, SocketListener listener) {
        this.travelManager = travelManager;
        this.listener = listener;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onEvent(Object... args) {
        // Passing the array to the varargs method hands it over as is, not nested inside a new
        // array.
        listener.onEvent(args);
    }
}
