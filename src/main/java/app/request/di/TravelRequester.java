/*
 * Issues two travel API calls for the logged-in driver when a connection is available. Each call
 * builds its form map from session values at call time, runs on the IO scheduler and delivers on
 * the main thread. The subscribed observer is registered with the application's RequestManager
 * under a fixed key. Results reach the ResultCallback through TravelUpdateObserver or
 * NewTravelObserver.
 */
package app.request.di;

import core.data.remote.api.ApiService;
import network.api.client.service.ResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.Map.BackgroundLocationService;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.RequestManager;

import java.util.HashMap;

public class TravelRequester {

    private final BackgroundLocationService service;
    public ApiService api;
    UserPreferences session;
    /**
     * Resolved from the application singleton when the requester is constructed, so that instance
     * must exist before TravelComponent builds a requester.
     */
    RequestManager taskQueue = LorviraPartnerApplication.getInstance().getRequestManager();

    TravelRequester(BackgroundLocationService service,
                    ApiService api, UserPreferences session) {
        this.service = service;
        this.api = api;
        this.session = session;
    }

    public void requestTravelUpdate(ResultCallback callback) {
        // When offline, the method returns without calling the callback.
        if (LorviraPartnerApplication.getInstance().getConnectionManager().isConnected()) {
            HashMap<String, String> requestAvailableCabs = new HashMap<>();
            // Session values are read on each call, so they reflect the current login and travel
            // state.
            requestAvailableCabs.put("travel_id", session.getTravelId());
            requestAvailableCabs.put("taxi_id", session.getDriverId());
            requestAvailableCabs.put("token", session.getToken());

            // Registered under the key "gettravelupdateinfo". The calls passed to observeOn and subscribeOn pick the
            // scheduler for each side of the call, and the observer then reports to the callback.
            taskQueue
                .add(
                    "gettravelupdateinfo",
                    api.getTravelUpdateInfo(requestAvailableCabs).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribeOn(Schedulers.io()).
                        subscribeWith(new TravelUpdateObserver(this, callback))
                );

        }
    }

    /**
     * Same flow as requestTravelUpdate, but with no travel_id, registered under the key
     * getnewtravelinfo, and reported through NewTravelObserver.
     */
    public void requestNewTravel(ResultCallback callback) {
        if (LorviraPartnerApplication.getInstance().getConnectionManager().isConnected()) {
            HashMap<String, String> requestNewTravelBody = new HashMap<>();
            requestNewTravelBody.put("taxi_id", session.getDriverId());
            requestNewTravelBody.put("token", session.getToken());
            taskQueue.add("getnewtravelinfo", api.getNewTravelInfo(requestNewTravelBody).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribeWith(new NewTravelObserver(this, callback)));
        }
    }

}
