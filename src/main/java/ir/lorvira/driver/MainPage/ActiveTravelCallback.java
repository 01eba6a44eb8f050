package ir.lorvira.driver.MainPage;

import com.android.volley.VolleyError;

import app.request.PostCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the active-travel lookup's reply to AppOpenCallback, which takes the app-open reply of the
 * same shape. Parse errors are ignored; an error reply shows the error message.
 */
class ActiveTravelCallback implements PostCallback {

    final MainActivity activity;

    ActiveTravelCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(T response) {
        try {
            new AppOpenCallback(activity).onSuccess(new JSONObject(String.valueOf(response)));
        } catch (JSONException e) {
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.showError("خطایی رخ داده است");
    }
}
