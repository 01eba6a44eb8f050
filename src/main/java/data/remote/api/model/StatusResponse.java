package data.remote.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Server reply holding only a success flag.
 */
public class StatusResponse {
    @SerializedName(value = "result")
    @Expose
    boolean success;

    public boolean isSuccess() {
        return success;
    }
}
