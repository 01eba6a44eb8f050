/*
 * Reacts to a customer-cancel socket event only when the event belongs to the logged-in driver.
 */
package ir.lorvira.driver.MainPage;

import lib.socket.emitter.EventEmitter.SocketEventListener;

class CustomerCanceledTravelListener implements SocketEventListener {final TravelManager emitter;
    CustomerCanceledTravelListener(TravelManager emitter) {this.emitter = emitter;}
    @Override
    public void onEvent(Object... args) {
        // args needs at least two elements. The second is compared, ignoring case, with the stored
        // driver id, and events for other drivers are dropped.
        if (args[1].toString().equalsIgnoreCase(emitter.login.getDriverId())) emitter.activity.onCustomerCanceled();
    }
}
