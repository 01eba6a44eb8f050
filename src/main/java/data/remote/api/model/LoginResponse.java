package data.remote.api.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Server reply whose payload sits under "data" (login, user info, driver info, update check).
 */
public class LoginResponse {
    @SerializedName(value = "data")
    @Expose
    JsonObject data;

    public JsonObject getData() {
        return data;
    }
}
