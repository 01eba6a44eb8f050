/*
 * Drives the main screen's server work. Each request method builds a form map of driver id and
 * token, plus travel id or app version where needed. It runs the ApiService call on the io
 * scheduler, delivers the result on the main thread to a dedicated observer, and records that
 * observer in a RequestManager under a fixed key. The constructor takes the shared socket from the
 * application and builds a TravelManager on it; refresh re-registers that manager's listeners.
 * setTaxiActive and setOffline show a loading dialog that hideProgress closes.
 */
package ir.lorvira.driver.MainPage;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.Components.LoadingDialog;
import ir.lorvira.driver.utils.RequestManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.socket.client.Socket;

import core.data.remote.api.ApiService;
import network.api.client.service.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class MainPresenter {
    ApiService api;
    Socket settings;
    MainActivity activity;
    UserPreferences user;
    /**
     * One RequestManager per presenter; every request method below adds its observer here.
     */
    RequestManager requestManager = new RequestManager();
    TravelManager travelManager;
    String[] travelEvents = {"new-travel", "support_canceled_travel", "travel_started", "customer_canceled_travel", "travel_finished", "travel_is_paid"};
    private LoadingDialog progressDialog;

    public MainPresenter(MainActivity fragment, ApiService api, UserPreferences user) {
        activity = fragment;
        this.api = api;
        this.user = user;
        // Assumes the application context is an LorviraPartnerApplication; the cast fails
        // otherwise.
        settings = ((LorviraPartnerApplication) LorviraPartnerApplication.getAppContext()).getSocket();
        // The TravelManager uses the same socket and user as the presenter and is exposed through
        // getTravelManager.
        travelManager = new TravelManager(fragment, settings, user);
        progressDialog = new LoadingDialog(fragment);
        // Within this class the dialog is closed only by hideProgress.
        progressDialog.withCancelable(false);
    }

    public void refresh() {
        travelManager.registerListeners();
    }

    public void requestTravelUpdate(ResultCallback resultCallback) {
        // When offline, no request is sent and the callback receives the connection error at once,
        // on the caller's thread.
        if (LorviraPartnerApplication.getInstance().getConnectionManager().isConnected()) {
            Map<String, String> postData = new HashMap<>();
            postData.put("travel_id", user.getTravelId());
            postData.put("taxi_id", user.getDriverId());
            postData.put("token", user.getToken());
            TravelInfoObserver observer = new TravelInfoObserver(this, resultCallback);
            // subscribeOn(io) runs the network call off the UI thread, while observeOn(mainThread)
            // delivers the observer's callbacks on it; every request below uses the same pairing.
            api.getTravelUpdateInfo(postData).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribeWith(observer);
            // The observer is registered under a fixed key.
            requestManager.add("gettravelupdateinfo", observer);
        } else resultCallback.onError("اتصال به اینترنت برقرار نیست.");
    }

    public void requestFactor(String mode, ResultCallback resultCallback) {
        // Same flow as requestTravelUpdate, but the response goes to FactorCallback, which builds
        // the fare messages.
        if (LorviraPartnerApplication.getInstance().getConnectionManager().isConnected()) {

            Map<String, String> postData = new HashMap<>();
            postData.put("travel_id", user.getTravelId());
            postData.put("taxi_id", user.getDriverId());
            postData.put("token", user.getToken());
            FactorCallback observer = new FactorCallback(this, resultCallback);
            api.getFactor(postData).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribeWith(observer);
            requestManager.add("getfactor", observer);
        }else resultCallback.onError("اتصال به اینترنت برقرار نیست.");
    }

    /**
     * When active is true the taxi is set active with a TaxiActiveObserver; when false it is set
     * inactive with a TaxiInactiveObserver.
     */
    public void setTaxiActive(boolean active, ResultCallback listener) {
        // Unlike the travel requests, this reads driver id and token from the application's login
        // manager and performs no connectivity check.
        Map<String, String> postData = new HashMap<>();
        postData.put("taxi_id", LorviraPartnerApplication.getInstance().getLoginManager().getDriverId());
        postData.put("token", LorviraPartnerApplication.getInstance().getLoginManager().getToken());
        // The dialog is shown before either request is sent, so it stays up across the whole round
        // trip until hideProgress runs.
        progressDialog.show();
        if (active) {
            TaxiActiveObserver observer = new TaxiActiveObserver(this,listener);
            api.setTaxiActive(postData).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribeWith(observer);
            requestManager.add("settaxiactive", observer);
        } else {
            TaxiInactiveObserver observer = new TaxiInactiveObserver(this,listener);
            api.setTaxiInactive(postData)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(observer);
            // Kept under its own key, distinct from settaxiactive.
            requestManager.add("settaxiunactive", observer);
        }
    }

    public void hideProgress() {
        // A null or hidden dialog is skipped and any exception from dismissing is swallowed, so
        // calling this when nothing is showing does nothing.
        try {
            if(progressDialog!=null&&progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception ignored) {
        }
    }




    /**
     * No connectivity check here; the result goes to a CallResultObserver built with the given
     * callback.
     */
    public void getUserInfo(ResultCallback callback) {
        Map<String, String> postData = new HashMap<>();
        postData.put("taxi_id", user.getDriverId());
        postData.put("token", user.getToken());
        CallResultObserver observer = new CallResultObserver(this,callback);
        api.getUserInfo(postData)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(observer);
        requestManager.add("get_user_info", observer);
    }

    public void loadDriverInfo() {
        Map<String, String> postData = new HashMap<>();
        postData.put("taxi_id", LorviraPartnerApplication.getInstance().getLoginManager().getDriverId());
        postData.put("token", LorviraPartnerApplication.getInstance().getLoginManager().getToken());
        // DriverInfoObserver receives only the presenter; there is no caller callback for this
        // request.
        DriverInfoObserver observer = new DriverInfoObserver(this);
        api.getDriverInfo(postData)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(observer);
        requestManager.add("getDriverInfo", observer);
    }

    public TravelManager getTravelManager() {
        return travelManager;
    }

    public void setOffline() {
        Map<String, String> postData = new HashMap<>();
        postData.put("taxi_id", LorviraPartnerApplication.getInstance().getLoginManager().getDriverId());
        postData.put("token", LorviraPartnerApplication.getInstance().getLoginManager().getToken());
        progressDialog.show();
        ProfileFetchObserver observer = new ProfileFetchObserver(this);
        // Same setTaxiInactive endpoint as setTaxiActive(false), but the result goes to
        // ProfileFetchObserver under the setoffline key.
        api.setTaxiInactive(postData)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(observer);
        requestManager.add("setoffline", observer);
    }

    public void checkUpdate() {
        // When offline the update check is skipped silently, with no callback to report it.
        if (LorviraPartnerApplication.getInstance().getConnectionManager().isConnected()) {
            Map<String, String> postData = new HashMap<>();
            // Stays 0 if the package lookup fails, and the server then receives "0" as the current
            // version.
            int version = 0;
            try {
                PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                version = pInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                Log.i("appLogger", "sendUpdateCheckInfo: " + e);
            }
            postData.put("current_version", String.valueOf(version));
            postData.put("token", LorviraPartnerApplication.getInstance().getLoginManager().getToken());
            UpdateCheckObserver observer = new UpdateCheckObserver(this);
            api.checkUpdate(postData)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(observer);
            requestManager.add("update_checker", observer);
        }
    }
}
