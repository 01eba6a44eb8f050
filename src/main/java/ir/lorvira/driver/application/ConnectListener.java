/*
 * On each socket connect, marks the socket as connected and tells the server which driver this is
 * and what travel it was in. The driver id, token and travel data come from a freshly built
 * UserPreferences, while the online flag comes from the application's own loginManager. With a
 * stored travel id, one of two reconnect events is sent depending on the main-screen flag, and
 * each is answered by a callback that reconciles the stored travel. Without a stored travel id,
 * code 1 is queued and a free reconnect is sent.
 */
package ir.lorvira.driver.application;

import android.util.Log;

import ir.lorvira.driver.Login.UserPreferences;

import org.json.JSONException;
import org.json.JSONObject;
import io.socket.emitter.Emitter;

class ConnectListener implements Emitter.Listener {

    final LorviraPartnerApplication app;

    ConnectListener(LorviraPartnerApplication app) {
        this.app = app;
    }

    @Override
    public void call(Object... objects) {

        LorviraPartnerApplication.socketConnected = true;

        UserPreferences loginManager = new UserPreferences(app.getApplicationContext());
        // With no stored driver id, no taxi_socket_reconnect is sent.
        if (loginManager.getDriverId() != null) {
            JSONObject taxiReconnect = new JSONObject();
            try {
                taxiReconnect.put("taxi_id", loginManager.getDriverId());
                taxiReconnect.put("token", loginManager.getToken());
                taxiReconnect.put("is_online", app.loginManager.getOnline());
            } catch (JSONException e) {
                Log.i("appLogger", "call: ff" + e);
            }
            app.socket.emit("taxi_socket_reconnect", taxiReconnect);
        }
        if (loginManager.getTravelId() != null) {
            // A separate UserPreferences, read through the static app context, decides between the
            // opened and the closed reconnect.
            if (new UserPreferences(LorviraPartnerApplication.getAppContext()).isMainActivityShowing()) {
                JSONObject travelInfo = new JSONObject();
                try {
                    travelInfo.put("travel_id", loginManager.getTravelId());
                    travelInfo.put("token", loginManager.getToken());
                    travelInfo.put("taxi_id", loginManager.getDriverId());
                } catch (JSONException e) {
                }
                // The opened path sends no travel_state. OpenedTravelCallback compares the
                // server's state with the stored one instead.
                app.socket.emit("taxi_opened_reconnect", travelInfo, new OpenedTravelCallback(this, loginManager));
            } else {


                JSONObject travelInfo = new JSONObject();
                try {
                    travelInfo.put("travel_id", loginManager.getTravelId());
                    travelInfo.put("travel_state", loginManager.getTravelState());
                    travelInfo.put("taxi_id", loginManager.getDriverId());
                    travelInfo.put("token", loginManager.getToken());
                } catch (JSONException e) {
                }
                app.socket.emit("taxi_closed_reconnect", travelInfo, new ClosedTravelCallback(this));
            }
        } else {
            app.emit(1, null, null);

            if (loginManager.getDriverId() != null) {
                JSONObject travelInfo = new JSONObject();
                try {
                    travelInfo.put("taxi_id", loginManager.getDriverId());
                    travelInfo.put("token", loginManager.getToken());
                } catch (JSONException e) {
                }
                app.socket.emit("taxi_free_reconnect", travelInfo);
            }
        }
    }
}
