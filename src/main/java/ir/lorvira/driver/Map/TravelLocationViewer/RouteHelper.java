/*
 * Builds directions URLs from two points and sends them through the injected ApiService. Each
 * request gets a new RouteCallback that routes its reply to the activity's fetchRoute.
 */
package ir.lorvira.driver.Map.TravelLocationViewer;

import core.data.remote.api.ApiService;

import com.google.android.gms.maps.model.LatLng;

import ir.lorvira.driver.utils.RequestManager;
import ir.lorvira.driver.utils.ResponseCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RouteHelper {
    TravelLocationViewerActivity activity;
    ApiService api;
    RequestManager directionsClient = new RequestManager();

    public RouteHelper(TravelLocationViewerActivity activity, ApiService api){
        this.activity  = activity;
        this.api = api;
    }

    /**
     * Joins each point's a and b with a comma. For a=1.5, b=2.5 and a=3.0, b=4.0 the URL ends in
     * json?origin=1.5,2.5&destination=3.0,4.0&sensor=false. Values come from Double.toString, so
     * very small magnitudes appear in E notation.
     */
    public String buildDirectionsUrl(LatLng origin , LatLng dest){
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        String sensor = "sensor=false";
        String parameters = str_origin + "&" + str_dest + "&" + sensor ;
        String output = "json";
        String url = System.getProperty("lorvira.directions.url", "https://maps.googleapis.com/maps/api/directions/") + output + "?" + parameters;
        return url;
    }

    public void fetchRoute(String url , String fetchKey) {
        RouteCallback callback = new RouteCallback(this);
        api.getRoute(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(callback);
        directionsClient.add(fetchKey, (ResponseCallback) callback);
    }
}
