/*
 * Long-running sticky service that tracks the driver's position and relays it to the server.
 * onCreate injects the travel requester, registers a status broadcast receiver and the four socket
 * trip-event handlers, and builds a GoogleApiClient for the fused location provider.
 * onStartCommand then connects the client. onConnected, the receiver and requestLocationUpdates
 * start updates only under the conditions each checks. Each fix is rate-limited, emitted over the
 * shared socket, stored app-wide and used to poll for trip updates or new trips. The handler and
 * callback classes read and write this service's session, notifier and trackingState fields
 * directly.
 */
package ir.lorvira.driver.Map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import app.request.di.LastLocation;
import app.request.di.ServiceModule;
import app.request.di.TravelComponent;
import app.request.di.TravelRequester;
import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.Notifier;
import io.socket.client.Socket;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundLocationService extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Shared application socket; this service only adds and removes its own handlers on it.
     */
    private Socket socket;
    LorviraPartnerApplication app;
    Notifier notifier;
    @Inject
    TravelRequester locationSource;
    /**
     * Last known bearing, sent in place of a fix that has none so the server keeps the previous
     * heading; starts at 0.
     */
    private float bearing;
    private GoogleApiClient apiClient;
    /**
     * Set just before connect and cleared on failure, suspension or destroy; while it is true,
     * onStartCommand does not connect again.
     */
    private boolean connecting;
    private LocationRequest locationRequest;
    IBinder binder = new LocalBinder();
    String travelKey = null;
    /**
     * Computed once in onCreate. When it is false, onStartCommand never connects and onDestroy
     * skips the client teardown.
     */
    private Boolean playServicesOk = false;
    UserPreferences session;
    /**
     * Starts at 0 and becomes 1 once LocationUpdateCallback sees the server accept an update; it
     * is passed to LastLocation with every fix.
     */
    int trackingState = 0;
    private BroadcastReceiver receiver;
    /**
     * Each handler is created once, and the same instances go to socket.on and socket.off, which
     * is what lets onDestroy remove them.
     */
    private final SupportCanceledHandler supportCanceledHandler = new SupportCanceledHandler(this);
    private final NewTravelHandler newTravelHandler = new NewTravelHandler(this);
    private final TravelFinishedHandler travelFinishedHandler = new TravelFinishedHandler(this);
    private final CustomerCanceledHandler customerCanceledHandler = new CustomerCanceledHandler(this);

    private boolean isPlayServicesAvailable() {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(this)
                == ConnectionResult.SUCCESS;
    }

    /**
     * Builds a client only when none exists, for example on first start or after
     * onConnectionSuspended dropped it.
     */
    private void connectIfNeeded() {
        if (apiClient == null) {
            buildApiClient();
        }
    }

    /**
     * Registers this service for connection callbacks and the location API but does not connect;
     * onStartCommand does that.
     */
    protected synchronized void buildApiClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this);
        builder.addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this);
        builder.addApi((Api) LocationServices.API);
        apiClient = builder.build();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Disconnecting and dropping the client lets the next onStartCommand build a fresh one.
        connecting = false;
        apiClient.disconnect();
        apiClient = null;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onConnected(Bundle bundle) {
        // From API 23 the fine-location permission is checked at runtime. Without it, only a toast
        // is shown and no updates are requested.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(app, "شما مجوز مکان نما را به برنامه نداده اید", Toast.LENGTH_SHORT).show();
                return;
            }

            // Unlike the older-API branch, this path also requires the driver to be online and the
            // connection manager to report a connection. It does not check locationRequest or
            // isConnected.
            if (apiClient == null || session.getOnline() != 1 || !LorviraPartnerApplication.getInstance().getConnectionManager().isConnected())
                return;
            else
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        } else {
            if (apiClient == null || locationRequest == null || apiClient.isConnected() == false) {
                return;
            }
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Clearing the flag lets the next onStartCommand try a new connect.
        connecting = false;
        result.getErrorCode();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        bearing = 0;
        // The travel component, built from a ServiceModule for this service and the application's
        // component, injects locationSource. onLocationChanged depends on it being set.
        TravelComponent.TravelComponentBuilder travelComponentBuilder = TravelComponent.builder();
        travelComponentBuilder.travelModule(new ServiceModule(this));
        travelComponentBuilder.appComponent(LorviraPartnerApplication.fromService(this).component);
        travelComponentBuilder.build().inject(this);

        // The receiver hears location-provider changes, connectivity changes and the app's own
        // "driveron" and "driveroff" broadcasts; StatusReceiver decides what each one means.
        IntentFilter filter = new IntentFilter();
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("driveron");
        filter.addAction("driveroff");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        receiver = new StatusReceiver();
        registerReceiver(receiver, filter);

        session = new UserPreferences(getApplicationContext());
        notifier = new Notifier(getApplicationContext());
        app = (LorviraPartnerApplication) LorviraPartnerApplication.getAppContext();
        socket = app.getSocket();
        // Socket handlers are registered once per service creation and taken off the shared socket
        // in onDestroy.
        socket.connect();
        socket.on("support_canceled_travel", supportCanceledHandler);
        socket.on("new-travel", newTravelHandler);
        socket.on("travel_finished", travelFinishedHandler);
        socket.on("customer_canceled_travel", customerCanceledHandler);

        LorviraPartnerApplication.setLocationServiceRunning(true);
        connecting = false;
        // High-accuracy updates arrive no more often than every 7 seconds, and only after the
        // device has moved at least 50 metres.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(7000L);
        locationRequest.setFastestInterval(7000L);
        locationRequest.setSmallestDisplacement(50.0f);
        playServicesOk = isPlayServicesAvailable();

        // Only builds the client; no connection is made until onStartCommand.
        connectIfNeeded();
    }

    @Override
    public void onDestroy() {
        connecting = false;
        // Callbacks are unregistered before disconnecting, so no connection callback reaches the
        // service once teardown has started.
        if (playServicesOk) {
            if (apiClient != null) {
                apiClient.unregisterConnectionCallbacks(this);
                apiClient.unregisterConnectionFailedListener(this);
                apiClient.disconnect();
                apiClient = null;
            }
        }
        // The receiver and the socket handlers are removed here to mirror their registration in
        // onCreate. Otherwise the handlers would keep firing on the shared socket after the
        // service is gone.
        unregisterReceiver(receiver);
        socket.off("support_canceled_travel", supportCanceledHandler);
        socket.off("new-travel", newTravelHandler);
        socket.off("travel_finished", travelFinishedHandler);
        socket.off("customer_canceled_travel", customerCanceledHandler);
        // onTaskRemoved sends this same "IWillStartAuto" broadcast.
        Intent lockIntent = new Intent("IWillStartAuto");
        sendBroadcast(lockIntent);
        super.onDestroy();
    }

    /**
     * Time of the last emitted update in whole seconds since the epoch; the initial 0 lets the
     * first fix through.
     */
    long lastSendTime = 0;

    /**
     * A fix is sent only when the check passes strictly. After a send at 100 s, the next is
     * allowed at 107 s, because 100 + 6 must be less than now. A latitude of exactly 0, a missing
     * driver id or an offline driver also skip the send. Every fix, sent or not, still updates the
     * app-wide coordinates, the travel polling and LastLocation.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Sends the position at most once every 6 seconds while the driver is online
        if (location.getLatitude() != 0 && session.getDriverId() != null && session.getOnline() == 1 && (lastSendTime + 6 < System.currentTimeMillis() / 1000)) {
            lastSendTime = System.currentTimeMillis() / 1000;
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("location_lat", location.getLatitude());
                // Longitude is sent under the key "location_lan".
                jobj.put("location_lan", location.getLongitude());
                if (location.hasBearing()) {
                    jobj.put("location_bearing", location.getBearing());
                    bearing = location.getBearing();
                } else
                    jobj.put("location_bearing", bearing);

                jobj.put("taxi_id", session.getDriverId());
                jobj.put("is_online", session.getOnline());
                jobj.put("token", session.getToken());
            } catch (JSONException e) {
                Log.i("appLogger", "onLocationChanged: " + e);
            }

            // Emission also needs the app-wide socketConnected flag. When that flag is false the
            // fix is dropped, but lastSendTime has already advanced.
            if (LorviraPartnerApplication.socketConnected)
                socket.emit("taxi_update_location", jobj, new LocationUpdateCallback(this));
        } else if (session.getOnline() == 0 || !LorviraPartnerApplication.getInstance().getConnectionManager().isConnected())
            stopLocationUpdates();

        LorviraPartnerApplication.setLatitude(location.getLatitude());
        LorviraPartnerApplication.setLongitude(location.getLongitude());

        // While a trip is stored, the requester polls that trip's status; otherwise it asks for a
        // new trip.
        if (session.getTravelId() != null)
            locationSource.requestTravelUpdate(new TaxiStatusListener(this));
        else
            locationSource.requestNewTravel(new NewTripListener(this));

        LastLocation.getInstance().updateLocation(location.getLatitude(), location.getLongitude(), trackingState);
    }

    /**
     * Requests updates only from a connected client, showing a toast first on API 23+ if the
     * permission is missing. It does not check whether the driver is online, so callers do that.
     */
    public void requestLocationUpdates() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(app, "شما مجوز مکان نما را به برنامه نداده اید", Toast.LENGTH_SHORT).show();
                return;
            }
            if (apiClient == null || locationRequest == null || apiClient.isConnected() == false)
                return;
            else
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        } else {
            if (apiClient == null || locationRequest == null || apiClient.isConnected() == false) {
                return;
            }
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        }
    }

    /**
     * Does nothing when there is no connected client.
     */
    protected void stopLocationUpdates() {
        if (apiClient == null || apiClient.isConnected() == false)
            return;
        else
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
    }

    /**
     * Empty binder returned from onBind; it exposes no methods.
     */
    public class LocalBinder extends Binder {
    }

    /**
     * Turns broadcasts into starting or stopping updates. "driveron" starts them when connected
     * and "driveroff" stops them. Provider or connectivity changes start them only when connected
     * and online, and stop them otherwise. Any other action is ignored.
     */
    public class StatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("driveron")) {
                if (!LorviraPartnerApplication.getInstance().getConnectionManager().isConnected())
                    return;
            } else if (intent.getAction().equals("driveroff")) {
                stopLocationUpdates();
                return;
            } else if (intent.getAction().equals(LocationManager.PROVIDERS_CHANGED_ACTION) ||
                    intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // The empty statement lets this case fall through to requestLocationUpdates below.
                if (LorviraPartnerApplication.getInstance().getConnectionManager().isConnected() && session.getOnline() == 1)
                    ;
                else {
                    stopLocationUpdates();
                    return;
                }
            } else {
                return;
            }
            requestLocationUpdates();
        }
    }

    /**
     * Connects only if Play services were available at creation, the client is missing or
     * disconnected, and no connect is in flight. connectIfNeeded first rebuilds the client if it
     * was dropped.
     */
    @SuppressLint("LongLogTag")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (playServicesOk) {
            if ((apiClient == null || !apiClient.isConnected()) && !connecting) {
                connectIfNeeded();
                // The empty branch covers a client that is already connected. In every other case
                // the flag is set before connect, so an overlapping start sees it.
                if (apiClient.isConnected() && (apiClient.isConnecting() || connecting)) {
                } else {
                    connecting = true;
                    apiClient.connect();
                }
            }
        }
        // START_STICKY asks the system to recreate the service after killing it, with a null
        // intent.
        return Service.START_STICKY;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Sent when the user removes the app's task, as in onDestroy.
        Intent lockIntent = new Intent("IWillStartAuto");
        sendBroadcast(lockIntent);
        super.onTaskRemoved(rootIntent);
    }
}
