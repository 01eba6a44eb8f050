/*
 * Wraps a socket.io Socket for the driver's travel flow. registerListeners attaches one listener
 * object per server event; most of them filter by the travel id or driver id in login, then call
 * the activity or post EventBus events. The emit methods build a JSON payload with driver id and
 * token, plus travel id where relevant, and send it. Most of them attach an ack wrapper that
 * passes the reply to the caller's ResultCallback. registerListeners has to run before server
 * events are expected, or those events reach no handler.
 */
package ir.lorvira.driver.MainPage;

import android.util.Log;

import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import io.socket.client.Socket;
import ir.lorvira.driver.utils.socket.ResultCallback;
import lib.socket.emitter.EventEmitter.SocketEventListener;

import org.json.JSONException;
import org.json.JSONObject;

public class TravelManager {
    /**
     * Used by every emit and by addListener. Listeners keep this TravelManager and reach the
     * activity and login through it.
     */
    Socket socket;
    /**
     * Target of listener callbacks such as onCustomerCanceled, onTravelFinished, clearTravelUi and
     * showError.
     */
    MainActivity activity;
    /**
     * Read by listeners to match events against the current travel id and driver id. The emit
     * methods instead read ids and token from the application's login manager.
     */
    UserPreferences login;

    public TravelManager(MainActivity activity, Socket socket, UserPreferences login) {
        this.socket = socket;
        this.activity = activity;
        this.login = login;
    }

    /**
     * Every registration goes through addListener. A second call therefore attaches another copy
     * of each listener, so a single server event then runs its handler twice. A third call adds
     * nothing.
     */
    public void registerListeners() {
        addListener("support_canceled_travel", new SupportCanceledTravelListener(this));
        addListener("travel_started", new TravelStartedListener(this));
        addListener("customer_canceled_travel", new CustomerCanceledTravelListener(this));
        addListener("travel_finished", new TravelFinishedListener(this));
        addListener("travel_is_paid", new TravelIsPaidListener(this));
        addListener("travel_options_changed", new TravelOptionsChangedListener(this));
    }

    /**
     * The travel id comes from the login manager, not from a parameter. The server's reply reaches
     * the caller through TaxiAppOpenCallback.
     */
    public void emitAppOpen(ResultCallback callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("travel_id", LorviraPartnerApplication.getInstance().getLoginManager().getTravelId());
            data.put("taxi_id", LorviraPartnerApplication.getInstance().getLoginManager().getDriverId());
            data.put("token", LorviraPartnerApplication.getInstance().getLoginManager().getToken());
        } catch (JSONException e) {
            Log.i("appLogger", "taxiAppOpenEmit:  n " + e);
        }
        // Sent even when the JSON build logged an error, so the server may receive a payload with
        // missing fields.
        socket.emit("taxi_app_open", data, new TaxiAppOpenCallback(this , callback));
    }

    /**
     * Sends the travel id, the integer rate, driver id and token. The caller's callback is wrapped
     * in FinishTravelForwardingCallback.
     */
    public void emitFinishTravel(String travel_id,int rate, ResultCallback callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("travel_id", travel_id);
            data.put("rate", rate);
            data.put("taxi_id", LorviraPartnerApplication.getInstance().getLoginManager().getDriverId());
            data.put("token", LorviraPartnerApplication.getInstance().getLoginManager().getToken());
        } catch (JSONException e) {
            Log.i("appLogger", "taxiFinishTravelEmit: f " + e);
        }
        socket.emit("taxi_finish_travel", data, new FinishTravelForwardingCallback(this, callback));
    }

    /**
     * The size check counts every listener on the event, including ones not added here. For
     * example, the first call sees 0 and registers, the second sees 1 and registers, and the third
     * sees 2 and returns without registering.
     */
    public void addListener(String event, SocketEventListener listener) {
        // Registers only while fewer than two listeners are attached to the event
        if (socket.listeners(event).size() < 2) socket.on(event, listener);
    }

    /**
     * Sends travel id, driver id and token, with the caller's callback wrapped in
     * TaxiArrivedCallback.
     */
    public void emitArrived(String travel_id, ResultCallback callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("travel_id", travel_id);
            data.put("taxi_id", LorviraPartnerApplication.getInstance().getLoginManager().getDriverId());
            data.put("token", LorviraPartnerApplication.getInstance().getLoginManager().getToken());
        } catch (JSONException e) {
            Log.i("appLogger", "taxiArrivedEmit: " + e);
        }
        socket.emit("taxi_arrived", data, new TaxiArrivedCallback(this, callback));
    }

    /**
     * Always sends status 0 for the logged-in driver. It carries no travel id and no ack, so the
     * caller gets no result back.
     */
    public void emitChangeStatus() {
        JSONObject data = new JSONObject();
        try {
            data.put("taxi_id", LorviraPartnerApplication.getInstance().getLoginManager().getDriverId());
            data.put("status", 0);
            data.put("token", LorviraPartnerApplication.getInstance().getLoginManager().getToken());
        } catch (JSONException e) {
            Log.i("appLogger", "taxiChangeStatusEmit: " + e);
        }
        // Plain emit with no ack callback, so a failure is never reported back to the caller.
        socket.emit("change-status", data);
    }

    /**
     * The caller's callback is wrapped in CancelTravelForwardingCallback before the emit.
     */
    public void emitCancelTravel(String travel_id, ResultCallback callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("travel_id", travel_id);
            data.put("taxi_id", LorviraPartnerApplication.getInstance().getLoginManager().getDriverId());
            data.put("token", LorviraPartnerApplication.getInstance().getLoginManager().getToken());
        } catch (JSONException e) {
            Log.i("appLogger", "taxiCancelTravelEmit: " + e);
        }
        socket.emit("taxi_cancel_travel", data, new CancelTravelForwardingCallback(this, callback));
    }

    /**
     * Like emitChangeStatus, it sends only driver id and token, with no ack.
     */
    public void emitGetOffline() {
        JSONObject data = new JSONObject();
        try {
            data.put("taxi_id", LorviraPartnerApplication.getInstance().getLoginManager().getDriverId());
            data.put("token", LorviraPartnerApplication.getInstance().getLoginManager().getToken());
        } catch (JSONException e) {
            Log.i("appLogger", "taxiGetOfflineEmit: " + e);
        }
        socket.emit("taxi_get_offline", data);
    }

    /**
     * The caller's callback is wrapped in ConfirmTravelForwardingCallback before the emit.
     */
    public void emitConfirmTravel(String travel_id, ResultCallback callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("travel_id", travel_id);
            data.put("taxi_id", LorviraPartnerApplication.getInstance().getLoginManager().getDriverId());
            data.put("token", LorviraPartnerApplication.getInstance().getLoginManager().getToken());
        } catch (JSONException e) {
            Log.i("appLogger", "taxiConfirmTravelEmit: " + e);
        }
        socket.emit("taxi_confirm_travel", data, new ConfirmTravelForwardingCallback(this, callback));
    }

    /**
     * The caller's callback is wrapped in PutOffTravelCallback, which forwards both outcomes
     * unchanged.
     */
    public void emitPutOffTravel(String travel_id, ResultCallback callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("travel_id", travel_id);
            data.put("taxi_id", LorviraPartnerApplication.getInstance().getLoginManager().getDriverId());
            data.put("token", LorviraPartnerApplication.getInstance().getLoginManager().getToken());
        } catch (JSONException e) {
            Log.i("appLogger", "taxiPutOffTravelEmit: " + e);
        }
        socket.emit("taxi_put_off_travel", data, new PutOffTravelCallback(this, callback));
    }

    /**
     * The caller's callback is wrapped in RefuseTravelForwardingCallback before the emit.
     */
    public void emitRefuseTravel(String travel_id, ResultCallback callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("travel_id", travel_id);
            data.put("taxi_id", LorviraPartnerApplication.getInstance().getLoginManager().getDriverId());
            data.put("token", LorviraPartnerApplication.getInstance().getLoginManager().getToken());
        } catch (JSONException e) {
            Log.i("appLogger", "taxiRefuseTravelEmit: " + e);
        }
        socket.emit("taxi_refuse_travel", data, new RefuseTravelForwardingCallback(this, callback));
    }

    /**
     * The caller's callback is wrapped in StartTravelCallback, which forwards both outcomes
     * unchanged.
     */
    public void emitStartTravel(String travel_id, ResultCallback callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("travel_id", travel_id);
            data.put("taxi_id", LorviraPartnerApplication.getInstance().getLoginManager().getDriverId());
            data.put("token", LorviraPartnerApplication.getInstance().getLoginManager().getToken());
        } catch (JSONException e) {
            Log.i("appLogger", "taxiStartTravelEmit: a " + e);
        }
        socket.emit("taxi_start_travel", data, new StartTravelCallback(this, callback));
    }


}
