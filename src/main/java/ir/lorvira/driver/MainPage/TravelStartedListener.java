/*
 * Checks a travel-started event against the current travel. It matches like the options-changed
 * listener but reads result.travel_data. On a match of both _id and taxi_id it posts
 * travel_started with that object; otherwise it posts clear_travel.
 */
package ir.lorvira.driver.MainPage;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import lib.socket.emitter.EventEmitter.SocketEventListener;
import ir.lorvira.driver.utils.BusEvent;

class TravelStartedListener implements SocketEventListener {final TravelManager emitter;
    TravelStartedListener(TravelManager emitter) {this.emitter = emitter;}
    @Override
    public void onEvent(Object... args) {
        try {
            JSONObject travel_object = ((JSONObject) args[0]).getJSONObject("result").getJSONObject("travel_data");
            if (travel_object.getString("_id").equalsIgnoreCase(emitter.login.getTravelId()) && travel_object.getString("taxi_id").equalsIgnoreCase(emitter.login.getDriverId())) EventBus.getDefault().post(new BusEvent("travel_started", travel_object));else EventBus.getDefault().post(new BusEvent("clear_travel"));
        } catch (Exception e) {
            // Every Exception lands here, including a ClassCastException when args[0] is not a
            // JSONObject. The user sees an error and no bus event is posted.
            emitter.activity.showError("خطایی رخ داده است");
            Log.i("appLogger", "call: socket " + e);
        }
    }
}
