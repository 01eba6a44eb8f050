/*
 * Socket listener for an incoming trip offer. It takes the JSON payload from the first argument
 * and the acknowledgement from the second, and posts both with the payload's state as a new-travel
 * EventBus event, so a subscriber can answer the server later.
 */
package ir.lorvira.driver.MainPage;

import android.util.Log;

import io.socket.emitter.Emitter;
import ir.lorvira.driver.utils.BusEvent;
import io.socket.client.Ack;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class NewTravelCallback implements Emitter.Listener {

    final MainActivity activity;

    NewTravelCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        // A payload without a string state is only logged, and no event is posted.
        try {
            Ack callback = (Ack) args[1];
            JSONObject data = (JSONObject) args[0];
            EventBus.getDefault().post(new BusEvent("new-travel", data.getString("state"), data, callback));
        } catch (JSONException e) {
            Log.i("appLogger", "call: main aaa" + e);
        }
    }
}
