/*
 * Handles the server's reply to a closed-travel reconnect and decides from the reported travel
 * state whether to notify the driver and clear the stored travel. It reads and writes the stored
 * travel id, travel state and notify token through the application's loginManager. It shows
 * notifications through the application's notifier, reached via the ConnectListener that created
 * it. Three states (customer_canceled, support_canceled, finished) first require the reply's
 * travel id to match the stored one. Four other states clear the travel unconditionally, and any
 * other state leaves everything as it is.
 */
package ir.lorvira.driver.application;

import ir.lorvira.driver.utils.socket.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ClosedTravelCallback implements ResultCallback {
    /**
     * Gives access to the application object, whose loginManager and notifier hold the shared
     * travel data.
     */
    final ConnectListener parent;

    ClosedTravelCallback(ConnectListener parent) {
        this.parent = parent;
    }

    /**
     * A failed request leaves the stored travel untouched.
     */
    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(Object... args) {
        // Only the first argument is read, and it is treated as a JSONObject. A missing result,
        // travel_data, state or _id key throws JSONException, which is caught below and ends the
        // call with no further change.
        if (args[0] != null) {
            try {
                // A false result means nothing is changed.
                if (((JSONObject) args[0]).getBoolean("result")) {
                    JSONObject travelData = ((JSONObject) args[0]).getJSONObject("travel_data");
                    String state = travelData.getString("state");
                    if (state.equalsIgnoreCase("customer_canceled")) {
                        // equalsIgnoreCase returns false for a null stored id, so with no stored
                        // travel this branch also returns early.
                        if (!travelData.getString("_id").equalsIgnoreCase(parent.app.loginManager.getTravelId())) {
                            return;
                        }
                        // The notify token keeps the same notification from being shown twice
                        if (parent.app.loginManager.getNotifyToken() != null) {
                            // Example: stored travel id T1 gives the token
                            // T1_customer_canceled_travel. If that token is already saved, the
                            // notification is skipped, but the travel is still cleared below.
                            if (!parent.app.loginManager.getNotifyToken().equalsIgnoreCase(parent.app.loginManager.getTravelId() + "_" +
                                    "customer_canceled_travel")) {
                                parent.app.loginManager.saveNotifyToken(parent.app.loginManager.getTravelId() + "_" +
                                        "customer_canceled_travel");
                                parent.app.notifier.showNotification("لغو سفر", "سفر از طرف مسافر لغو شد", true, true);
                            }
                        } else {
                            // With no saved token there is nothing to compare against, so the
                            // token is saved and the notification is shown directly.
                            parent.app.loginManager.saveNotifyToken(parent.app.loginManager.getTravelId() + "_" +
                                    "customer_canceled_travel");
                            parent.app.notifier.showNotification("لغو سفر", "سفر از طرف مسافر لغو شد", true, true);
                        }
                        // Clearing the id and state ends the travel locally. A later reply for the
                        // same id then fails the id check above and returns.
                        parent.app.loginManager.setTravelId(null);
                        parent.app.loginManager.setTravelState(null);
                    } else if (state.equalsIgnoreCase("support_canceled")) {
                        if (!travelData.getString("_id").equalsIgnoreCase(parent.app.loginManager.getTravelId())) {
                            return;
                        }
                        if (parent.app.loginManager.getNotifyToken() != null) {
                            if (!parent.app.loginManager.getNotifyToken().equalsIgnoreCase(parent.app.loginManager.getTravelId() + "_" +
                                    "support_canceled_travel")) {
                                parent.app.loginManager.saveNotifyToken(parent.app.loginManager.getTravelId() + "_" +
                                        "support_canceled_travel");
                                parent.app.notifier.showNotification("سفر لغو شد", "سفر از طرف اپراتور لغو شد", true, true);
                            }
                        } else {
                            parent.app.loginManager.saveNotifyToken(parent.app.loginManager.getTravelId() + "_" +
                                    "support_canceled_travel");
                            parent.app.notifier.showNotification("سفر لغو شد", "سفر از طرف اپراتور لغو شد", true, true);
                        }
                        parent.app.loginManager.setTravelId(null);
                        parent.app.loginManager.setTravelState(null);
                    } else if (state.equalsIgnoreCase("finished")) {
                        if (!travelData.getString("_id").equalsIgnoreCase(parent.app.loginManager.getTravelId())) {
                            return;
                        }
                        if (parent.app.loginManager.getNotifyToken() != null) {
                            if (!parent.app.loginManager.getNotifyToken().equalsIgnoreCase(parent.app.loginManager.getTravelId() + "_" +
                                    "travel_finished")) {
                                parent.app.loginManager.saveNotifyToken(parent.app.loginManager.getTravelId() + "_" +
                                        "travel_finished");
                                parent.app.notifier.showNotification("پایان سفر", "سفر پایان یافت", true, true);
                            }
                        } else {
                            parent.app.loginManager.saveNotifyToken(parent.app.loginManager.getTravelId() + "_" +
                                    "travel_finished");
                            parent.app.notifier.showNotification("پایان سفر", "سفر پایان یافت", true, true);
                        }
                        parent.app.loginManager.setTravelId(null);
                        parent.app.loginManager.setTravelState(null);
                    } else if (state.equalsIgnoreCase("taxi_not_found")) {
                        parent.app.loginManager.setTravelId(null);
                        parent.app.loginManager.setTravelState(null);

                    } else if (state.equalsIgnoreCase("finish_commented")) {
                        parent.app.loginManager.setTravelId(null);
                        parent.app.loginManager.setTravelState(null);

                    } else if (state.equalsIgnoreCase("taxi_canceled")) {
                        parent.app.loginManager.setTravelId(null);
                        parent.app.loginManager.setTravelState(null);

                    } else if (state.equalsIgnoreCase("put_off_searching")) {
                        parent.app.loginManager.setTravelId(null);
                        parent.app.loginManager.setTravelState(null);

                    } else {
                        return;
                    }
                }
            } catch (JSONException e) {
            }

        }
    }
}
