/*
 * Handles the socket's "new-travel" event. It acts only when the driver has no current travel and
 * the payload's taxi_id matches the stored driver id. It then saves the travel's _id, posts a
 * notification and brings the app forward. On API 21+ it moves the app's own tasks to the front;
 * on API 11 to 20 it scans running tasks. In either case, if nothing is found, it starts
 * MainActivity in a fresh task.
 */
package ir.lorvira.driver.Map;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.MainPage.MainActivity;

import java.util.List;

import lib.socket.emitter.EventEmitter;

import org.json.JSONException;
import org.json.JSONObject;

class NewTravelHandler implements EventEmitter.SocketEventListener {
    final BackgroundLocationService service;

    NewTravelHandler(BackgroundLocationService service) {
        this.service = service;
    }

    @Override
    public void onEvent(Object... objects) {
        try {
            // The payload must be a JSONObject. A missing taxi_id or _id throws JSONException,
            // which is only logged, and the travel id is then left unset.
            JSONObject response = (JSONObject) objects[0];
            // A null or empty travel id both mean no trip is in progress; any other value makes
            // the event a no-op.
            if (service.session.getTravelId() == null || service.session.getTravelId().equalsIgnoreCase("")) {
                if (response.getString("taxi_id").equalsIgnoreCase(service.session.getDriverId())) {
                    UserPreferences session = new UserPreferences(service.getApplicationContext());
                    session.setTravelId(response.getString("_id"));
                    service.notifier.showNotification("سفر جدید", "سفر جدیدی برای شما درخواست داده شده است", true, true);
                    // Below API 11, nothing happens beyond storing the id and showing the
                    // notification.
                    if (Build.VERSION.SDK_INT >= 11) {
                        ActivityManager activityManager = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
                        if (Build.VERSION.SDK_INT >= 21) {
                            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
                            // getAppTasks lists this app's own tasks, and every one of them is
                            // moved to the front.
                            if (appTasks.size() != 0) {
                                for (int i = 0; i < appTasks.size(); i++) {
                                    activityManager.moveTaskToFront(appTasks.get(i).getTaskInfo().id, ActivityManager.MOVE_TASK_WITH_HOME);
                                }
                            } else {
                                // With no task at all, MainActivity is started in a new, cleared
                                // task with the extra "fromBackground" set to "ok".
                                Intent notificationIntent = new Intent(service.getApplicationContext(), MainActivity.class);
                                notificationIntent.setAction(Intent.ACTION_VIEW);
                                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                notificationIntent.putExtra("fromBackground", "ok");
                                service.startActivity(notificationIntent);
                            }
                            // Returning here keeps the API 21+ path out of the older
                            // getRunningTasks scan below.
                            return;
                        }
                        // Before API 21, every running task whose base activity's short name
                        // contains the given string is moved to the front. isOK records whether
                        // any task matched.
                        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(Integer.MAX_VALUE);
                        Boolean isOK = false;
                        for (int i = 0; i < taskList.size(); i++) {
                            if (taskList.get(i).baseActivity.toShortString().indexOf("ir.netax.driver") > -1) {
                                activityManager.moveTaskToFront(taskList.get(i).id, ActivityManager.MOVE_TASK_WITH_HOME);
                                isOK = true;
                            }
                        }
                        if (!isOK) {
                            Intent notificationIntent = new Intent(service.getApplicationContext(), MainActivity.class);
                            notificationIntent.setAction(Intent.ACTION_VIEW);
                            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            notificationIntent.putExtra("fromBackground", "ok");
                            service.startActivity(notificationIntent);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Log.i("appLogger", "call: " + e);
        }
    }
}
