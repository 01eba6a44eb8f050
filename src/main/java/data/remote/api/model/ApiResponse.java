package data.remote.api.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Server reply holding a success flag and a travel payload.
 */
public class ApiResponse {
    @SerializedName(value = "result")
    @Expose
    boolean success;
    @SerializedName(value = "data")
    @Expose
    JsonObject data;

    public boolean isSuccessful() {
        return success;
    }

    public JsonObject getData() {
        return data;
    }
}
