/*
 * Forwards travel option changes for the current travel only. The result object of args[0] is
 * posted as travel_options_changed when both conditions hold: its _id matches the stored travel id
 * and its taxi_id matches the driver id, ignoring case. Any mismatch posts clear_travel instead.
 */
package ir.lorvira.driver.MainPage;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import lib.socket.emitter.EventEmitter.SocketEventListener;
import ir.lorvira.driver.utils.BusEvent;

class TravelOptionsChangedListener implements SocketEventListener {final TravelManager emitter;
    TravelOptionsChangedListener(TravelManager emitter) {this.emitter = emitter;}
    @Override
    public void onEvent(Object... args) {
        try {
            JSONObject travel_object = ((JSONObject) args[0]).getJSONObject("result");
            if (travel_object.getString("_id").equalsIgnoreCase(emitter.login.getTravelId()) && travel_object.getString("taxi_id").equalsIgnoreCase(emitter.login.getDriverId())) EventBus.getDefault().post(new BusEvent("travel_options_changed", travel_object));else EventBus.getDefault().post(new BusEvent("clear_travel"));
        } catch (JSONException e) {
            // A missing result, _id or taxi_id throws JSONException, which is only logged, so
            // neither bus event is posted.
            Log.i("appLogger", "call: travel_options_changed " + e);
        }
    }
}
