/*
 * Handles a new-trip result for BackgroundLocationService. It acts only when the driver has no
 * stored travel id and the payload's taxi_id matches the session's driver id. It then saves the
 * payload's _id as the travel id, shows a notification, and brings the app's task forward or
 * starts MainActivity. Whatever the JSON outcome, the raw payload then goes to
 * TravelUpdateDispatcher when the application's socket flag is set, and errors are ignored.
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

class NewTripListener implements ResultCallback {
    final BackgroundLocationService service;

    NewTripListener(BackgroundLocationService backgroundLocationService) {
        this.service = backgroundLocationService;
    }

    @Override
    public void onSuccess(Object... args) {
        ActivityManager activityManager;
        Intent intent;
        try {
            // args[0] is read as text here and later cast to a Gson JsonObject, so an empty args
            // array or a payload of another type throws out of onSuccess.
            JSONObject jsonObject = new JSONObject(args[0].toString());
            // A null or empty travel id means no stored trip, so an already stored trip is never
            // replaced by this callback.
            if ((this.service.session.getTravelId() == null || this.service.session.getTravelId().equalsIgnoreCase("")) && jsonObject.getString("taxi_id").equalsIgnoreCase(this.service.session.getDriverId())) {
                // The id is saved through a new UserPreferences on the application context, not
                // through service.session.
                new UserPreferences(this.service.getApplicationContext()).setTravelId(jsonObject.getString("_id"));
                this.service.notifier.showNotification("سفر جدید", "سفر جدیدی برای شما درخواست داده شده است", true, true);
                if (Build.VERSION.SDK_INT >= 11) {
                    // "activity" is the ActivityManager system service name.
                    activityManager = (ActivityManager) this.service.getSystemService("activity");
                    if (Build.VERSION.SDK_INT >= 21) {
                        // From API 21, every task the app owns is moved to the front. With no
                        // task, MainActivity is started in a new task with the fromBackground
                        // extra.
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
                        // Before API 21, the running tasks are scanned, and each one whose base
                        // activity name contains the fixed package substring is moved forward.
                        // Below API 11 nothing is brought forward.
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
            // A malformed payload is only logged, and the dispatch below still runs.
            Log.i("appLogger", "onSuccess: a " + e);
        }
        // The true flag distinguishes this call from TaxiStatusListener, which dispatches the same
        // way with false.
        if (LorviraPartnerApplication.isSocketReady) {
            TravelUpdateDispatcher.getInstance().dispatch(true, (JsonObject) args[0]);
        }
    }

    /**
     * Request errors are dropped without logging.
     */
    @Override
    public void onError(String str) {
    }
}
