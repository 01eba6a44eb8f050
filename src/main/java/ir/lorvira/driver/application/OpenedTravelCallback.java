/*
 * Handles the reply to an opened-travel reconnect and forwards the server's travel state into the
 * application's emit queue. It uses the loginManager passed in by ConnectListener to read the
 * stored state.
 */
package ir.lorvira.driver.application;

import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.utils.socket.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class OpenedTravelCallback implements ResultCallback {
    final ConnectListener parent;
    final UserPreferences loginManager;

    OpenedTravelCallback(ConnectListener parent, UserPreferences loginManager) {
        this.parent = parent;
        this.loginManager = loginManager;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(Object... args) {
        if (args[0] != null) {
            try {
                // When result is true, the travel data is sent under its state name; when it is
                // false, an empty event name with no data is sent. Both are sent as code 0.
                if (((JSONObject) args[0]).getBoolean("result")) {
                    JSONObject travelData = ((JSONObject) args[0]).getJSONObject("travel_data");
                    String state = travelData.getString("state");
                    // Only forward a state the client does not already know
                    if (!state.equals(loginManager.getTravelState())) {
                        parent.app.emit(0, state, travelData);
                    }
                } else {
                    parent.app.emit(0, "", null);
                }
            } catch (JSONException e) {
            }
        }
    }
}
