package ir.lorvira.driver.MainPage;

import com.android.volley.VolleyError;

import app.request.PostCallback;
import ir.lorvira.driver.utils.BusEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the active-travel lookup's reply as AppOpenCallback takes the app-open reply: a true
 * "result" shows the travel in its state, false clears any locally held travel. Parse errors are
 * ignored; an error reply shows the error message.
 */
class ActiveTravelCallback implements PostCallback {

    final MainActivity activity;

    ActiveTravelCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(T response) {
        try {
            JSONObject reply = new JSONObject(String.valueOf(response));
            if (reply.getBoolean("result")) {
                JSONObject data = reply.getJSONObject("travel_data");
                activity.handleTravelState(data.getString("state"), data);
            } else {
                EventBus.getDefault().post(new BusEvent("clear_travel"));
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.showError("خطایی رخ داده است");
    }
}
