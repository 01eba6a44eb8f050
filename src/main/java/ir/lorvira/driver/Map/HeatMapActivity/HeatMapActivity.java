/*
 * Shows a heat map of trip start points. onCreate wires the close button, GPS updates and a
 * loading dialog, then hands this activity to the map fragment. When the map arrives in
 * onMapReady, the view starts on the default coordinates and a POST for all trips goes out with
 * this activity as the callback. onSuccess turns the reply into points for drawHeatmap.
 * LocationUpdateListener later recenters once, using the shared googleMap and locationFound
 * fields.
 */
package ir.lorvira.driver.Map.HeatMapActivity;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.request.PostCallback;
import app.request.PostService;

import com.android.volley.VolleyError;
import com.google.maps.android.heatmaps.HeatmapTileProvider;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import ir.lorvira.driver.R;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.Components.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeatMapActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.CancelableCallback, PostCallback{

    GoogleMap googleMap;
    private HeatmapTileProvider heatmapProvider;
    private TileOverlay heatmapOverlay;
    private PostCallback callback;
    LoadingDialog progressDialog;
    private Context context;
    LocationManager locationManager;
    LocationListener locationListener;
    /**
     * Starts false and is set by LocationUpdateListener after its first handled fix, so later
     * fixes are ignored.
     */
    boolean locationFound;

    /**
     * Builds heatmapProvider from the points and wraps it in an options object. It passes that
     * object to googleMap and keeps the returned object in heatmapOverlay. Each call replaces both
     * fields, and it is only reached with a non-empty list.
     */
    private void drawHeatmap(List<LatLng> list) {
        HeatmapTileProvider.Builder builder = new HeatmapTileProvider.Builder();
        builder.data(list);
        heatmapProvider = builder.build();
        TileOverlayOptions mTileOverlayOptions =
                new TileOverlayOptions();
        mTileOverlayOptions.tileProvider(heatmapProvider);
        heatmapOverlay = googleMap.addTileOverlay(mTileOverlayOptions);
    }

    @Override
    public void onError(VolleyError error) {
        progressDialog.dismiss();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        // Move the map's own location button to the bottom right corner
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) ((View) findViewById(Integer.parseInt("1"))
                .getParent()).findViewById(Integer.parseInt("2")).getLayoutParams();
        // The top rule is cleared before the bottom one is added so the two rules do not compete.
        // The margins then keep the view 30 px from the right and bottom edges.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rlp.setMargins(0, 0, 30, 30);
        this.googleMap.setMyLocationEnabled(true);

        // Starts at the application's default coordinates with 11f before any GPS fix exists.
        // LocationUpdateListener later passes 12f for the device position.
        LatLng latlng = new LatLng(LorviraPartnerApplication.defaultLatitude, LorviraPartnerApplication.defaultLongitude);
        this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(latlng));
        this.googleMap.animateCamera(CameraUpdateFactory.zoomTo(11f));
        this.googleMap.getUiSettings().a(false);
        this.googleMap.a(this);

        // A JSONException here is only logged, and the request still goes out with whatever fields
        // were set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("start_date", "-1");
            jsonObject.put("finish_date", "-1");
            jsonObject.put("state", "all");
        } catch (JSONException e) {
            Log.i("appLogger", "onMapReady: " +e);
        }

        try {
            PostService postService = new PostService();
            // callback was set to this in onCreate, before the map was requested, so this
            // activity's onSuccess receives the reply. Failures while building or sending are only
            // logged.
            postService.post(callback, LorviraPartnerApplication.SERVER_URL + "/taxi/travelslocacation/", jsonObject.toString());
        }
        catch (Exception e){
            Log.i("appLogger", "onMapReady: 0 " + e);
        }

    }

    @Override
    public <T> void onSuccess(T response) {
        // The dialog is dismissed before parsing, so it closes even when the body is malformed. A
        // parse failure leaves json_data or locations null and draws nothing.
        progressDialog.dismiss();
        JSONObject json_data = null;
        try {
            json_data = new JSONObject((String) response);
        } catch (JSONException e) {
            Log.i("appLogger", "PostSuccess: " + e);
        }

        JSONArray locations = null;
        try {
            if (json_data != null) {
                locations = json_data.getJSONArray("travel_data");
            }
        }
        catch (JSONException e){
            Log.i("appLogger", "PostSuccess: heatmap " + e);
        }


        ArrayList<LatLng> list = new ArrayList<>();

        // Each entry adds source_lat and source_lan as one point, and an entry missing either is
        // logged and skipped. For example, three entries with one lacking source_lan give two
        // points. An empty result never reaches drawHeatmap.
        if (locations != null){
            for (int i=0; i < locations.length(); i++){
                try {
                    JSONObject json_res = locations.getJSONObject(i);
                    Double lat = json_res.getDouble("source_lat");
                    Double lan = json_res.getDouble("source_lan");
                    list.add(new LatLng(lat, lan));
                }
                catch (JSONException e){
                    Log.i("appLogger", "PostSuccess: heatmap 2 " + e);
                }
            }
            if (list.size() != 0) drawHeatmap(list);
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heat_map);
        callback = this;
        context = this;

        ImageView closeImageView = (ImageView) findViewById(R.id.CloseImageView);
        closeImageView.setOnClickListener(new CloseClickListener(this));

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationUpdateListener(this);
        // Zero minimum time and distance deliver every GPS fix, but the listener acts only on the
        // first.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);

        progressDialog = new LoadingDialog(context);
        progressDialog.setOnDismissListener(new DismissListener(this));
        progressDialog.show();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.RoutingMap);
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void onDestroy() {
        locationManager.removeUpdates(locationListener);
        super.onDestroy();
    }
}
