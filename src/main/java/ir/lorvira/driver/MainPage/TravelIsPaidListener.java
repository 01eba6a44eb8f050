/*
 * Republishes the server's travel_is_paid event on the EventBus with the result object taken from
 * the first argument. Unlike the cancel and finish listeners, it does no travel-id or driver-id
 * filtering.
 */
package ir.lorvira.driver.MainPage;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import lib.socket.emitter.EventEmitter.SocketEventListener;
import ir.lorvira.driver.utils.BusEvent;

class TravelIsPaidListener implements SocketEventListener {final TravelManager emitter;
    TravelIsPaidListener(TravelManager emitter) {this.emitter = emitter;}
    @Override
    public void onEvent(Object... args) {
        try {
            EventBus.getDefault().post(new BusEvent("travel_is_paid", ((JSONObject) args[0]).getJSONObject("result")));
        } catch (JSONException e) {
            Log.i("appLogger", "call: travel_is_paid " + e);
        }
    }
}
