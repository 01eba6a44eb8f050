package app.core.remote;

import android.util.Log;

import com.google.gson.JsonObject;

import ir.lorvira.driver.utils.CallEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relays the travel data the location service polled to the main screen over EventBus.
 */
public class TravelUpdateDispatcher {

    private static TravelUpdateDispatcher instance;

    public static synchronized TravelUpdateDispatcher getInstance() {
        if (instance == null) {
            instance = new TravelUpdateDispatcher();
        }
        return instance;
    }

    /**
     * Posts the travel's state and data as a "call_back_function" event; isNewTravel marks an offer
     * from the new travel poll rather than an update of the held travel.
     */
    public void dispatch(boolean isNewTravel, JsonObject payload) {
        try {
            JSONObject data = new JSONObject(payload.toString());
            EventBus.getDefault().post(new CallEvent("call_back_function", data.optString("state"), data, isNewTravel));
        } catch (JSONException e) {
            Log.i("appLogger", "dispatch: " + e);
        }
    }
}
