/*
 * Takes a driver-data reply as a Gson JsonObject and saves its account fields to preferences. All
 * values come from the taxi_data object except driver_support, which is read from support_data.
 * credit is saved through saveCredit and the rest through saveAccountInfo. onError ignores
 * failures, so the stored data stays as it was.
 */
package ir.lorvira.driver.MainPage;

import network.api.client.service.ResultCallback;
import com.google.gson.JsonObject;

class TaxiDataCallback implements ResultCallback {

    final MainActivity activity;

    TaxiDataCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorDetail) {

    }

    @Override
    public void onSuccess(Object... args) {

        JsonObject res = (JsonObject) args[0];

        // the travel data is read but not used here
        res.getAsJsonObject("travel_data");
        JsonObject taxiData = res.getAsJsonObject("taxi_data");
        JsonObject supportData = res.getAsJsonObject("support_data");

        // Every field is required: for a missing key get returns null and the call throws, and a
        // JSON null throws as well, both before either save runs.
        String username = taxiData.get("username").getAsString();
        String email = taxiData.get("email").getAsString();
        String driver_avatar = taxiData.get("driver_avatar").getAsString();
        String driver_name = taxiData.get("driver_name").getAsString();
        String driver_phone_number = taxiData.get("driver_phone_number").getAsString();
        String driver_invite_code = taxiData.get("driver_invite_code").getAsString();
        String passenger_invite_code = taxiData.get("passenger_invite_code").getAsString();
        String driver_support = supportData.get("driver_support").getAsString();
        String account_name = taxiData.get("account_name").getAsString();
        String account_bank = taxiData.get("account_bank").getAsString();
        String account_number = taxiData.get("account_number").getAsString();
        // A non-numeric credit string throws, while a numeric 12.7 is truncated to 12.
        int credit = taxiData.get("credit").getAsInt();

        activity.userPreferences.saveCredit(credit);
        // The argument order must follow saveAccountInfo's signature, with driver_support before
        // account_bank and account_name before account_number, because every argument is a String.
        activity.userPreferences.saveAccountInfo(username, email, driver_avatar,
                driver_name, driver_phone_number, driver_invite_code,
                passenger_invite_code, driver_support, account_bank, account_name, account_number);
    }
}
