/*
 * Handles a trip-status result for BackgroundLocationService. The payload's state is stored in
 * service.travelKey. For state taxi_founded with a taxi_id matching the driver, the trip _id is
 * saved and the app's task is brought forward or MainActivity started, without a notification.
 * Afterwards the payload goes to TravelUpdateDispatcher with false when the socket flag is set;
 * otherwise a terminal state clears the session's travel id and state.
 */
package ir.lorvira.driver.Map;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import app.core.remote.TravelUpdateDispatcher;
import network.api.client.service.ResultCallback;

import com.google.gson.JsonObject;

import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.MainPage.MainActivity;
import ir.lorvira.driver.application.LorviraPartnerApplication;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class TaxiStatusListener implements ResultCallback {
    final BackgroundLocationService service;

    TaxiStatusListener(BackgroundLocationService backgroundLocationService) {
        this.service = backgroundLocationService;
    }

    @Override
    public void onSuccess(Object... args) {
        ActivityManager activityManager;
        Intent intent;
        try {
            // As in NewTripListener, args[0] must exist and be a Gson JsonObject for the later
            // cast to succeed.
            JSONObject jsonObject = new JSONObject(args[0].toString());
            // travelKey is written before the checks, so it reflects every parsed payload. If
            // parsing fails first, it keeps its earlier value for the state check below.
            this.service.travelKey = jsonObject.getString("state");
            // Unlike NewTripListener, an already stored travel id does not block this branch, so a
            // matching taxi_founded payload overwrites it.
            if (jsonObject.getString("state").equalsIgnoreCase("taxi_founded") && jsonObject.getString("taxi_id").equalsIgnoreCase(this.service.session.getDriverId())) {
                // The id is saved via a new UserPreferences, while the clearing below goes through
                // service.session.
                new UserPreferences(this.service.getApplicationContext()).setTravelId(jsonObject.getString("_id"));
                if (Build.VERSION.SDK_INT >= 11) {
                    activityManager = (ActivityManager) this.service.getSystemService("activity");
                    // From API 21, every app task is moved forward, or MainActivity is launched
                    // with fromBackground when there is none.
                    if (Build.VERSION.SDK_INT >= 21) {
                        List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
                        if (appTasks.size() != 0) {
                            for (ActivityManager.AppTask task : appTasks) {
                                activityManager.moveTaskToFront(task.getTaskInfo().id, 1);
                            }
                        } else {
                            intent = new Intent(this.service.getApplicationContext(), MainActivity.class);
                            intent.setAction("android.intent.action.VIEW");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.putExtra("fromBackground", "ok");
                            this.service.startActivity(intent);
                        }
                    } else {
                        // On older APIs, tasks whose base activity name contains the package
                        // substring are moved forward. If none match, MainActivity is started.
                        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
                        boolean found = false;
                        for (int i = 0; i < runningTasks.size(); i++) {
                            if (runningTasks.get(i).baseActivity.toShortString().indexOf("ir.netax.driver") > -1) {
                                activityManager.moveTaskToFront(runningTasks.get(i).id, 1);
                                found = true;
                            }
                        }
                        if (!found) {
                            intent = new Intent(this.service.getApplicationContext(), MainActivity.class);
                            intent.setAction("android.intent.action.VIEW");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.putExtra("fromBackground", "ok");
                            this.service.startActivity(intent);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A parse failure is only logged, and the code below still runs.
            Log.i("appLogger", "onSuccess:  a " + e);
        }
        // With the socket flag set, state handling is left to the dispatcher and the session is
        // not cleared here.
        if (LorviraPartnerApplication.isSocketReady) {
            TravelUpdateDispatcher.getInstance().dispatch(false, (JsonObject) args[0]);
        } else if (this.service.travelKey.equalsIgnoreCase("customer_canceled") || this.service.travelKey.equalsIgnoreCase("support_canceled") || this.service.travelKey.equalsIgnoreCase("finished") || this.service.travelKey.equalsIgnoreCase("taxi_not_found") || this.service.travelKey.equalsIgnoreCase("finish_commented") || this.service.travelKey.equalsIgnoreCase("taxi_canceled") || this.service.travelKey.equalsIgnoreCase("put_off_searching")) {
            this.service.session.setTravelId(null);
            this.service.session.setTravelState(null);
        }
    }

    /**
     * Request errors are ignored.
     */
    @Override
    public void onError(String str) {
    }
}
