/*
 * Shows one trip on a map, taking source, destination and an optional second destination from the
 * intent extras. onCreate injects repository and routeHelper through TravelLocationViewerComponent
 * before requesting the map, so both are set when onMapReady runs. That method places markers,
 * frames them with fitBounds and asks routeHelper for routes. Each reply returns through
 * RouteCallback to fetchRoute, whose RouteFetchTask parses it in the background and draws it on
 * the main thread. progressView shows while routes load.
 */
package ir.lorvira.driver.Map.TravelLocationViewer;

import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import core.data.remote.api.ApiService;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import ir.lorvira.driver.R;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.Map.DirectionsParser;
import ir.lorvira.driver.utils.Components.RadialProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class TravelLocationViewerActivity extends FragmentActivity implements LocationListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        OnMapReadyCallback {

    GoogleMap googleMap;

    /**
     * Holds the object returned for the most recently drawn route; every RouteFetchTask that draws
     * overwrites it.
     */
    Polyline routePolyline = null;
    /**
     * Built in onCreate with this activity registered for both listener types; connect() is called
     * in onStart and disconnect() in onStop.
     */
    GoogleApiClient googleApiClient;

    RadialProgressView progressView;

    ApiService repository;

    /**
     * Injected; it builds the directions URLs and sends the requests whose replies come back to
     * fetchRoute.
     */
    RouteHelper routeHelper;

    /** Checks whether Google Play services are available on the device.
     * @return true if they are available
     */
    private boolean isGooglePlayAvailable(){
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == 0;
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap ;
        this.googleMap.setMyLocationEnabled(false);

        // Without extras the map is left untouched. Only sourceLan is checked for null, so when it
        // exists, sourceLat, destinationLan and destinationLat must also be numeric strings, or
        // parseDouble throws.
        if (getIntent().getExtras() != null){
            this.googleMap.clear();
            this.googleMap.setInfoWindowAdapter(null);

            LatLng sourceLatLng = null;
            LatLng destinationLatLng = null;
            LatLng second_destinationLatLng = null;

            if (getIntent().getExtras().getString("sourceLan") != null){
                String sourceLan = getIntent().getExtras().getString("sourceLan");
                String sourceLat = getIntent().getExtras().getString("sourceLat");
                String destinationLan = getIntent().getExtras().getString("destinationLan");
                String destinationLat = getIntent().getExtras().getString("destinationLat");
                // Missing second-destination extras default to "0". A latitude that parses to
                // exactly 0 is treated as no second destination, and its longitude is then never
                // parsed.
                String second_destinationLan = getIntent().getExtras().getString("second_destinationLan","0");
                String second_destinationLat = getIntent().getExtras().getString("second_destinationLat","0");

                Log.e("aaaaaa", second_destinationLan + " " + second_destinationLan);

                MarkerOptions sourceMarker = new MarkerOptions();
                sourceLatLng = new LatLng(Double.parseDouble(sourceLat), Double.parseDouble(sourceLan));
                sourceMarker.position(sourceLatLng);
                sourceMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_home));
                this.googleMap.addMarker(sourceMarker);

                MarkerOptions destinationMarker = new MarkerOptions();
                destinationLatLng = new LatLng(Double.parseDouble(destinationLat), Double.parseDouble(destinationLan));
                destinationMarker.position(destinationLatLng);
                destinationMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_destination));
                this.googleMap.addMarker(destinationMarker);


                if(Double.parseDouble(second_destinationLat) != 0){
                    Log.e("okkkkk", "okkkkkk");

                    MarkerOptions second_destinationMarker = new MarkerOptions();
                    second_destinationLatLng = new LatLng(Double.parseDouble(second_destinationLat), Double.parseDouble(second_destinationLan));
                    second_destinationMarker.position(second_destinationLatLng);
                    second_destinationMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_destination_second));
                    this.googleMap.addMarker(second_destinationMarker);

                }

                // The same zero test decides whether a third point joins the bounds, so the frame
                // covers two or three markers.
                fitBounds(sourceLatLng , destinationLatLng,
                        Double.parseDouble(second_destinationLat) != 0 ? second_destinationLatLng : null );


                if(Double.parseDouble(second_destinationLat) != 0){
                    // Two separate requests are sent, each with its own fetchKey, and each reply
                    // is drawn on its own when it arrives.
                    String url_destination_destination_routes = routeHelper.buildDirectionsUrl(destinationLatLng , second_destinationLatLng);

                    routeHelper.fetchRoute(url_destination_destination_routes, "second_destination_route");
                }

                // progressView becomes visible only on this path. The first RouteFetchTask to
                // finish hides it.
                progressView.setVisibility(View.VISIBLE);

                String url_source_routes = routeHelper.buildDirectionsUrl(sourceLatLng , destinationLatLng);
                routeHelper.fetchRoute(url_source_routes, "source_route");
            }
        }
    }

    /**
     * Passes two or three points to a bounds builder, skipping a null third one, and hands the
     * resulting update to googleMap, which must already be stored. The size used is the whole
     * display from display metrics, not the map view, together with 150.
     */
    public void fitBounds(LatLng source , LatLng target , LatLng second_destinationLatLng){
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(source);
        builder.include(target);
        if (second_destinationLatLng != null)
            builder.include(second_destinationLatLng);

        LatLngBounds bounds = builder.build();
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        getResources();
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds , width , height , 150);
        googleMap.animateCamera(update);

    }

    /**
     * Receives route replies from RouteCallback and starts a new RouteFetchTask for each. Parsing
     * then runs off the main thread and drawing runs on it.
     */
    public void fetchRoute(String string){
        new RouteFetchTask().execute(string);
    }

    // Parses a directions response in the background and draws the route
    private class RouteFetchTask extends AsyncTask<String ,Integer, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... responsedData) {
            JSONObject jObject;

            try {
                // Parses the raw reply text and hands the object to DirectionsParser. Any failure,
                // including malformed JSON, returns null instead of throwing.
                JSONObject responseObject = new JSONObject(responsedData[0]);
                DirectionsParser parser = new DirectionsParser();
                jObject = parser.parseDirections(responseObject);
            } catch (Exception e) {
                Log.i("appLogger","doInBackground: e" + e );
                jObject = null;
            }
            return jObject;
        }

        @Override
        protected void onPostExecute(JSONObject feedback_json_obj) {

            // A null result makes the get call throw, which is caught and leaves path null.
            // Nothing is drawn, but the spinner is still hidden. Otherwise routes must be a list
            // of point lists whose maps hold lat and lng as strings.
            List<List<HashMap<String, String>>> path = null;
            try {
                path = (List) feedback_json_obj.get("routes");
            } catch (Exception e) {
                Log.i("appLogger","onPostExecute: " + e );
            }
            PolylineOptions polyline_option = null ;
            if (path != null) {
                if (feedback_json_obj != null) {
                    // Each route builds a fresh options object from its points with 9.0f and the
                    // color string. polyline_option is replaced on every pass, so only the last
                    // route's options reach googleMap. For example, one route of three points
                    // passes a single three-point line.
                    for ( int i = 0 ; i < path.size(); i++ ) {
                        ArrayList<LatLng> positions = new ArrayList<>();
                        polyline_option = new PolylineOptions();
                        List<HashMap<String, String>> details = (List) path.get(i);

                        for (int j = 0; j < details.size(); j++) {
                            HashMap<String, String> points = (HashMap)details.get(j);
                            double lat = Double.parseDouble((String)points.get("lat"));
                            double lng = Double.parseDouble((String)points.get("lng"));
                            LatLng position =  new LatLng(lat, lng);
                            positions.add(position);
                        }

                        polyline_option.addAll(positions);
                        polyline_option.width(9.0f);
                        polyline_option.color(Color.parseColor("#FFFF5005"));
                    }
                }
                // Stays null when routes is an empty list, so nothing is added.
                if(polyline_option != null){
                    routePolyline = googleMap.addPolyline(polyline_option);
                }
            }

            progressView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish() does not return from onCreate, so the setup below still runs. The second check
        // at the end keeps the map from being requested in that case.
        if (!isGooglePlayAvailable()) {
            finish();
        }

        GoogleApiClient.Builder g_builder = new GoogleApiClient.Builder(this);
        g_builder.addApi(LocationServices.API);
        g_builder.addConnectionCallbacks(this);
        g_builder.addOnConnectionFailedListener(this);
        googleApiClient = g_builder.build();

        setContentView(R.layout.show_travel_on_map_layout);

        progressView = (RadialProgressView) findViewById(R.id.route_loding);

        // Injection must come before the map request, because onMapReady uses routeHelper.
        // ViewerModule gets this activity so RouteHelper can call back into fetchRoute.
        TravelLocationViewerComponent.Builder r_builder = TravelLocationViewerComponent.builder();
        r_builder.routeModule(new ViewerModule(this));
        r_builder.appComponent(LorviraPartnerApplication.fromActivity(this).component);
        TravelLocationViewerInjector builderComponent = r_builder.build();
        builderComponent.inject(this);


        if(isGooglePlayAvailable()){
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        }

    }

    @Override
    public void onLocationChanged(Location location) {
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // googleApiClient is created in onCreate, so it exists here; onStop calls disconnect() as the
        // matching step.
        googleApiClient.connect();
    }


    @Override
    public void onStop(){
        super.onStop();
        googleApiClient.disconnect();
    }

}
