/*
 * On click, asks the server for the driver's active trip. It posts a JSON body holding the stored
 * driver id to the gettaxiactivetravel path, and the reply goes to the PostCallback given at
 * construction.
 */
package ir.lorvira.driver.MainPage;

import android.util.Log;
import android.view.View;

import app.request.PostCallback;
import app.request.PostService;
import ir.lorvira.driver.application.LorviraPartnerApplication;

import org.json.JSONObject;

class ActiveTravelClickListener implements View.OnClickListener {

    final MainActivity activity;
    final PostCallback responseListener;

    ActiveTravelClickListener(MainActivity activity, PostCallback responseListener) {
        this.activity = activity;
        this.responseListener = responseListener;
    }

    @Override
    public void onClick(View view) {
        String url;
        try {
            // driver_id comes from saved preferences and is null before a profile is saved;
            // org.json's put with a null value removes the key instead of adding it.
            JSONObject object = new JSONObject();
            object.put("driver_id", activity.userPreferences.getDriverId());
            url = LorviraPartnerApplication.SERVER_URL + "/taxi/gettaxiactivetravel";
            PostService mPostService = new PostService();
            mPostService.post(responseListener, url, object.toString());

        } catch (Exception e) {
            Log.i("appLogger", "onClick: main " + e);
        }
    }
}
