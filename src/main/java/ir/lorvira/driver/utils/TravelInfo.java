package ir.lorvira.driver.utils;

import org.json.JSONObject;

/**
 * The travel the main screen works on: its id, which the travel actions send, and the passenger's
 * phone number for the call button.
 */
public class TravelInfo {
    public String travelId;
    public String customerPhone;

    public TravelInfo(JSONObject data) {
        travelId = data.optString("_id");
        customerPhone = data.optString("customer_phone_number");
    }
}
