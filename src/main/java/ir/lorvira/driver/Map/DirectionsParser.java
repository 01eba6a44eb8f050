/*
 * Turns a directions JSON response into a JSONObject holding a "routes" list of point lists and a
 * "distance" text. parseDirections walks routes, legs and steps, and decodes each step's encoded
 * polyline with decodePolyline. It stores every point as a map of string "lat" and "lng" values.
 */
package ir.lorvira.driver.Map;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectionsParser {
    // Decodes an encoded polyline string into its points.
    private List<LatLng> decodePolyline(String str) {
        List<LatLng> points = new ArrayList<>();
        int length = str.length();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < length) {
            int result = 0;
            int shift = 0;
            int chunk;
            do {
                // Each character carries five data bits after 63 is subtracted; a chunk of 32 or
                // more has its continuation bit set, so reading goes on. For "A@", 'A' (65) gives
                // chunk 2 and result 2, and '@' (64) gives chunk 1 and result 1.
                chunk = str.charAt(index++) - 63;
                result |= (chunk & 0x1f) << shift;
                shift += 5;
            } while (chunk >= 32);
            // The low bit marks a negative value: result 2 becomes +1 and result 1 becomes ~0 =
            // -1. Values are deltas added to the running lat and lng, which carry over from point
            // to point.
            lat += (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            result = 0;
            shift = 0;
            do {
                chunk = str.charAt(index++) - 63;
                result |= (chunk & 0x1f) << shift;
                shift += 5;
            } while (chunk >= 32);
            lng += (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            // Scaling by 100000 turns the running totals into degrees, so "A@" yields the point
            // (0.00001, -0.00001). An empty string gives an empty list, and a truncated one throws
            // StringIndexOutOfBoundsException.
            points.add(new LatLng(((double) lat) / 100000.0d, ((double) lng) / 100000.0d));
        }
        return points;
    }

    public JSONObject parseDirections(JSONObject jsonObject) {
        JSONObject result = new JSONObject();
        List routes = new ArrayList();
        String distance = null;
        try {
            JSONArray routeArray = jsonObject.getJSONArray("routes");
            for (int i = 0; i < routeArray.length(); i++) {
                JSONArray legArray = ((JSONObject) routeArray.get(i)).getJSONArray("legs");
                List path = new ArrayList();
                for (int i2 = 0; i2 < legArray.length(); i2++) {
                    // Each leg overwrites distance, so the result keeps the text of the last leg
                    // read.
                    distance = ((JSONObject) legArray.get(i2)).getJSONObject("distance").getString("text");
                    JSONArray stepArray = ((JSONObject) legArray.get(i2)).getJSONArray("steps");
                    for (int i3 = 0; i3 < stepArray.length(); i3++) {
                        List<LatLng> points = decodePolyline((String) ((JSONObject) ((JSONObject) stepArray.get(i3)).get("polyline")).get("points"));
                        for (int i4 = 0; i4 < points.size(); i4++) {
                            HashMap hashMap = new HashMap();
                            hashMap.put("lat", Double.toString(points.get(i4).latitude));
                            hashMap.put("lng", Double.toString(points.get(i4).longitude));
                            path.add(hashMap);
                        }
                    }
                    routes.add(path);
                }
            }
            // Both keys are written only after every route parses, so a failure anywhere leaves
            // result empty.
            result.put("routes", routes);
            result.put("distance", distance);
        } catch (JSONException e) {
            Log.i("appLogger", "parse:w " + e);
        } catch (Exception e) {
            // Any other failure returns what was built so far.
        }
        return result;
    }
}
