/*
 * Bridges org.json objects into Gson's streaming model by converting through JSON text in both
 * directions.
 */
package core.data.remote.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Lets Gson read and write org.json objects, the JSON type the socket side of the app uses.
 */
public class JSONObjectTypeAdapter extends TypeAdapter<JSONObject> {

    @Override
    public void write(JsonWriter out, JSONObject value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // jsonValue writes the text raw, so the object's own serialised form goes into the
            // output unchanged.
            out.jsonValue(value.toString());
        }
    }

    @Override
    public JSONObject read(JsonReader in) throws IOException {
        // Reads exactly one value; a JSON null yields null rather than an empty object.
        JsonElement element = JsonParser.parseReader(in);
        if (element.isJsonNull()) {
            return null;
        }
        try {
            return new JSONObject(element.toString());
        } catch (JSONException e) {
            // A non-object value, such as an array, fails here as an IOException.
            throw new IOException(e);
        }
    }
}
