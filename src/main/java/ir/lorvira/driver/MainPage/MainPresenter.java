package ir.lorvira.driver.MainPage;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.Components.LoadingDialog;
import ir.lorvira.driver.utils.RequestManager;
import ir.lorvira.driver.utils.RequestSubscription;
import ir.lorvira.driver.utils.socket.AppSettings;

import network.api.core.service.ApiService;
import network.api.core.service.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the main screen's API requests, registers each observer with the request manager and owns
 * the blocking loading dialog.
 */
public class MainPresenter {
    ApiService api;
    AppSettings settings;
    MainActivity activity;
    UserPreferences user;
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
        travelManager = new TravelManager(fragment, settings, user);
        progressDialog = new LoadingDialog(fragment);
        // The dialog cannot be cancelled, so the user cannot dismiss it; hideProgress is what
        // closes it.
        progressDialog.withCancelable(false);
    }

    public void refresh() {
        travelManager.start();
    }

    public void requestTravelUpdate(ResultCallback resultCallback) {
        // When offline the callback gets the error right away and no request is sent.
        if (LorviraPartnerApplication.getInstance().getConnectionManager().isConnected()) {
            Map<String, String> postData = new HashMap<>();
            postData.put("travel_id", user.getTravelId());
            postData.put("taxi_id", user.getDriverId());
            postData.put("token", user.getToken());
            TravelInfoObserver observer = new TravelInfoObserver(this, resultCallback);
            // Each request is wired with the same two scheduler calls before the observer
            // subscribes.
            api.getTravelUpdateInfo(postData).a(d.b.a.b.b_2.a())
                    .b(d.b.g.a_2.a()).c(observer);
            // The observer is registered under a fixed key; the cast assumes it is a
            // RequestSubscription.
            requestManager.addRequest("gettravelupdateinfo", (RequestSubscription) observer);
        } else resultCallback.onError("اتصال به اینترنت برقرار نیست.");
    }

    public void requestFactor(String mode, ResultCallback resultCallback) {
        if (LorviraPartnerApplication.getInstance().getConnectionManager().isConnected()) {

            Map<String, String> postData = new HashMap<>();
            postData.put("travel_id", user.getTravelId());
            postData.put("taxi_id", user.getDriverId());
            postData.put("token", user.getToken());
            FactorCallback observer = new FactorCallback(this, resultCallback);
            api.getFactor(postData).a(d.b.a.b.b_2.a())
                    .b(d.b.g.a_2.a()).c(observer);
            requestManager.addRequest("getfactor", (RequestSubscription) observer);
        }else resultCallback.onError("اتصال به اینترنت برقرار نیست.");
    }

    /**
     * When c is true the taxi is set active with a CancelRequestObserver; when false it is set
     * inactive with an AcceptRequestObserver.
     */
    public void setTaxiActive(boolean c, ResultCallback listener) {
        Map<String, String> postData = new HashMap<>();
        postData.put("taxi_id", LorviraPartnerApplication.getInstance().getLoginManager().getDriverId());
        postData.put("token", LorviraPartnerApplication.getInstance().getLoginManager().getToken());
        // The dialog is shown before the request and is never hidden here; closing it is up to the
        // observer or the caller.
        progressDialog.show();
        if (c) {
            CancelRequestObserver observer = new CancelRequestObserver(this,listener);
            api.setTaxiActive(postData).a(d.b.a.b.b_2.a())
                    .b(d.b.g.a_2.a()).c(observer);
            requestManager.addRequest("settaxiactive", (RequestSubscription) observer);
        } else {
            AcceptRequestObserver observer = new AcceptRequestObserver(this,listener);
            api.setTaxiInactive(postData)
                    .a(d.b.a.b.b_2.a()).b(d.b.g.a_2.a()).c(observer);
            requestManager.addRequest("settaxiunactive", (RequestSubscription) observer);
        }
    }

    /**
     * Exceptions during dismiss are swallowed, so calling this while the window is gone does not
     * crash.
     */
    public void hideProgress() {
        try {
            if(progressDialog!=null&&progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception ignored) {
        }
    }




    /**
     * Unlike the travel requests, this has no connectivity check.
     */
    public void getUserInfo(ResultCallback callback) {
        Map<String, String> postData = new HashMap<>();
        postData.put("taxi_id", user.getDriverId());
        postData.put("token", user.getToken());
        CallResultObserver observer = new CallResultObserver(this,callback);
        api.getUserInfo(postData)
                .a(d.b.a.b.b_2.a()).b(d.b.g.a_2.a()).c(observer);
        requestManager.addRequest("get_user_info", (RequestSubscription) observer);
    }

    public void loadDriverInfo() {
        Map<String, String> postData = new HashMap<>();
        postData.put("taxi_id", LorviraPartnerApplication.getInstance().getLoginManager().getDriverId());
        postData.put("token", LorviraPartnerApplication.getInstance().getLoginManager().getToken());
        DriverInfoObserver observer = new DriverInfoObserver(this);
        api.getDriverInfo(postData)
                .a(d.b.a.b.b_2.a()).b(d.b.g.a_2.a()).c(observer);
        requestManager.addRequest("getDriverInfo", (RequestSubscription) observer);
    }

    public TravelManager getTravelManager() {
        return travelManager;
    }

    /**
     * Sends the same set-inactive call as setTaxiActive(false) but with a different observer, and
     * registers it under its own key.
     */
    public void setOffline() {
        Map<String, String> postData = new HashMap<>();
        postData.put("taxi_id", LorviraPartnerApplication.getInstance().getLoginManager().getDriverId());
        postData.put("token", LorviraPartnerApplication.getInstance().getLoginManager().getToken());
        progressDialog.show();
        ProfileFetchObserver observer = new ProfileFetchObserver(this);
        api.setTaxiInactive(postData)
                .a(d.b.a.b.b_2.a()).b(d.b.g.a_2.a()).c(observer);
        requestManager.addRequest("setoffline", (RequestSubscription) observer);
    }

    public void checkUpdate() {
        if (LorviraPartnerApplication.getInstance().getConnectionManager().isConnected()) {
            Map<String, String> postData = new HashMap<>();
            // If the package lookup fails, version 0 is sent.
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
                    .a(d.b.a.b.b_2.a()).b(d.b.g.a_2.a()).c(observer);
            requestManager.addRequest("update_checker", (RequestSubscription) observer);
        }
    }
}
