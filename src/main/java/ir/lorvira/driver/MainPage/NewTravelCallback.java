package ir.lorvira.driver.MainPage;

import android.util.Log;

import ir.lorvira.driver.utils.BusEvent;
import ir.lorvira.driver.utils.callback.ResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns an incoming socket event into a "new-travel" bus event that carries the server
 * acknowledgement callback.
 */
class NewTravelCallback implements d.c.c.a_2.a_3 {

    final MainActivity activity;

    NewTravelCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object... args) {
        try {
            // Expects args[0] to be the travel JSON and args[1] the callback. A JSON object
            // without "state" is only logged and no event is posted.
            ResultCallback callback = (ResultCallback) args[1];
            JSONObject data = (JSONObject) args[0];
            EventBus.getDefault().b(new BusEvent("new-travel", data.getString("state"), data, callback));
        } catch (JSONException e) {
            Log.i("appLogger", "call: main aaa" + e);
        }
    }
}
