/*
 * Handles the reply to the app-open check for a current trip. When the first argument's result
 * flag is true, the travel_data object and its state string go to the activity's
 * handleTravelState. When the flag is false, a clear_travel event is posted on the default
 * EventBus.
 */
package ir.lorvira.driver.MainPage;

import android.util.Log;

import ir.lorvira.driver.utils.BusEvent;
import ir.lorvira.driver.utils.socket.ResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class AppOpenCallback implements ResultCallback {

    final MainActivity activity;

    AppOpenCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(Object... args) {


        // A null first argument, a missing key or a parse error all end silently with no change;
        // onFailure does nothing either.
        if (args[0] != null) {
            try {
                Log.e("app_open", "1");
                if (((JSONObject) args[0]).getBoolean("result")) {

                    Log.e("app_open", "2");
                    JSONObject data = ((JSONObject) args[0]).getJSONObject("travel_data");
                    String state = data.getString("state");
                    activity.handleTravelState(state, data);

                } else {

                    Log.e("app_open", "3");
                    EventBus.getDefault().post(new BusEvent("clear_travel"));
                }
            } catch (JSONException e) {
            }
        }
    }
}
