/*
 * Acts as the process-wide hub of the driver app. On start it builds the dependency graph, creates
 * helpers, opens a Socket.IO client to SERVER_URL, registers the connection listeners and starts
 * the background location service. Static flags and coordinates hold state that other code reads
 * and writes through the class. emit funnels socket messages through SocketManager only once the
 * socket is ready, the app is active and the main-screen flag is set. The class also owns a lazily
 * created Volley request queue.
 */
package ir.lorvira.driver.application;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;

import core.data.remote.SocketManager;
import core.data.remote.api.ApiService;
import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.Map.BackgroundLocationService;
import ir.lorvira.driver.utils.ConnectionManager;
import ir.lorvira.driver.utils.FontHelper;
import ir.lorvira.driver.utils.ToastHelper;
import ir.lorvira.driver.utils.Notifier;
import ir.lorvira.driver.utils.RequestManager;
import io.fabric.sdk.android.Fabric;
import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

import org.json.JSONObject;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;

public class LorviraPartnerApplication extends Application {

    private static Context appContext;
    public static final String TAG = LorviraPartnerApplication.class.getSimpleName();
    /**
     * Read once from the lorvira.server.url system property when the class loads, with a fixed
     * fallback. Both Retrofit's base URL and the socket use it.
     */
    public static String SERVER_URL = System.getProperty("lorvira.server.url", "http://203.0.113.10:6868");

    /**
     * emit holds back every message until isActive and isSocketReady are both true.
     */
    public static boolean isActive = false;
    public static boolean isTaxiOnline = false;
    public static boolean isSocketReady = false;
    public static boolean isTravelRunning = false;
    public static double localLatitude = 0;
    public static double localLongitude = 0;
    public static double defaultLatitude = 41.004365;
    public static double defaultLongitude = 28.971866;

    private static LorviraPartnerApplication instance;
    ApiService apiService;

    private RequestQueue requestQueue;
    public ConnectionManager connectionManager;
    public UserPreferences loginManager;
    /**
     * Set to true by ConnectListener and to false by DisconnectListener and ConnectErrorListener.
     */
    public static boolean socketConnected = false;
    Socket socket;
    RequestManager requestManager = new RequestManager();
    Notifier notifier;
    /**
     * Tested in onCreate; when it is true, the location service is not started again.
     */
    public static boolean locationServiceRunning;
    public AppComponent component;

    public static LayoutInflater layoutInflater;
    public static void setLatitude(double latitude) {
        LorviraPartnerApplication.localLatitude = latitude;
    }
    public static void setLongitude(double longitude) {
        LorviraPartnerApplication.localLongitude = longitude;
    }

    public static void setLocationServiceRunning(boolean locationServiceRunning) {
        LorviraPartnerApplication.locationServiceRunning = locationServiceRunning;
    }

    public static boolean isLocationServiceRunning() {
        return locationServiceRunning;
    }
    /**
     * Besides the static flag, persists the main-screen flag, which emit also requires. Going
     * offline therefore keeps queued emits in their retry loop.
     */
    public static void goOnline() {
        isTaxiOnline = true;
        new UserPreferences(getAppContext()).setMainActivityShowing(true);
    }
    public static void goOffline() {
        isTaxiOnline = false;
        new UserPreferences(getAppContext()).setMainActivityShowing(false);
    }
    public static void setTravelRunning() {
        isTravelRunning = true;
    }
    public static void clearTravelRunning() {
        isTravelRunning = false;
    }

    public static LorviraPartnerApplication fromActivity(Activity activity) {
        return (LorviraPartnerApplication) activity.getApplication();
    }

    public static LorviraPartnerApplication fromService(Service service) {
        return (LorviraPartnerApplication) service.getApplication();
    }

    /**
     * Returns null until onCreate has set it.
     */
    public static Context getAppContext() {
        return LorviraPartnerApplication.appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());

        // The component must be built with the context module, or build() throws. The ApiService
        // is taken from it right away.
        component = DaggerAppComponent.builder()
                .setAppContextModule(new AppContextModule(this))
                .build();
        apiService = component.getApiService();
        connectionManager = new ConnectionManager(getApplicationContext());
        notifier = new Notifier(getApplicationContext());

        instance = this;
        // Set after the graph is built; getAppContext returns null before this line runs.
        LorviraPartnerApplication.appContext = getApplicationContext();
        loginManager = new UserPreferences(getApplicationContext());
        layoutInflater=(LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);

        new FontHelper().applyFont(LorviraPartnerApplication.appContext, "IRANSansMobile_Light.ttf");

        IO.Options opts = new IO.Options();

        // forceNew makes IO.socket create a new manager instead of reusing one cached for the same
        // URL.
        opts.forceNew = true;
        try {
            socket = IO.socket("" + SERVER_URL, opts);
        } catch (URISyntaxException e) {
            Log.i("appLogger", "onCreate: app " + e);
        }

        // Starts BackgroundLocationService only when the static flag says it is not already
        // running.
        if (!LorviraPartnerApplication.isLocationServiceRunning()) {
            Intent intent = new Intent(this, BackgroundLocationService.class);
            startService(intent);
        }


        // Listeners are attached to the socket created above. Each holds this application so it
        // can reach shared state.
        socket.on("connect", new ConnectListener(this));
        socket.on("disconnect", new DisconnectListener(this));
        socket.on("connect_error", new ConnectErrorListener(this));
        socket.on("reconnect", new ReconnectListener(this));
        socket.on("reconnecting", new ReconnectingListener(this));
        socket.on("reconnect_attempt", new ReconnectAttemptListener(this));
        socket.on("reconnect_error", new ReconnectErrorListener(this));
        socket.on("reconnect_failed", new ReconnectFailedListener(this));
    }

    public UserPreferences getLoginManager() {
        return loginManager;
    }

    /**
     * Code 0 sends eventName with data through SocketManager. Any other code is sent as a bare
     * code, and the name and data are ignored.
     */
    public void emit(int code, String eventName, JSONObject data) {
        // Retry every 500 ms until the socket and the main screen are ready
        if (!isSocketReady || !isActive || !new UserPreferences(this.getAppContext()).isMainActivityShowing()) {
            Handler mainHandler = new Handler(Looper.getMainLooper());

            // Example: emit(2, null, null) while isSocketReady is false posts a
            // DelayedEmitRunnable. 500 ms later it calls emit(2, null, null) again, and this
            // repeats with no retry limit until all three checks pass.
            Runnable myRunnable = new DelayedEmitRunnable(this, code, eventName, data);
            mainHandler.postDelayed(myRunnable, 500);
            return;
        }

        if (code == 0) {
            // Messages go through the SocketManager singleton, not through the socket field
            // created in onCreate.
            SocketManager.getInstance().emit(eventName, data);
        } else {
            SocketManager.getInstance().sendCode(code);
        }
    }

    public static synchronized LorviraPartnerApplication getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG, the simple class name.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public void cancelRequest(String id) {
        if (requestManager != null) {
            requestManager.remove(id);
        }
    }

    public void showMessage(String message, Activity activity) {
        // A null activity skips the toast silently.
        if (activity != null)
            ToastHelper.showToast(activity, message, true);
    }

    public ConnectionManager getConnectionManager() {
        return connectionManager;
    }

    public RequestManager getRequestManager() {
        return requestManager;
    }

    public RequestQueue getRequestQueue() {
        // The queue is created on first use and then reused.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Closes the socket created in onCreate.
        socket.disconnect();
    }

    public Socket getSocket() {
        return socket;
    }
}
