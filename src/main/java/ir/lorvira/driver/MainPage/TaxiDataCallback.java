package ir.lorvira.driver.MainPage;

import app.data.remote.api.ApiCallback;
import b.c.b.y;

/**
 * Stores the driver's account details and credit from the taxi data response. An error leaves the
 * stored values unchanged.
 */
class TaxiDataCallback implements ApiCallback {

    final MainActivity activity;

    TaxiDataCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorDetail) {

    }

    @Override
    public void onSuccess(Object... args) {

        y res = (y) args[0];

        // the travel data is read but not used here
        res.b("travel_data");
        y taxiData = res.b("taxi_data");
        y supportData = res.b("support_data");

        // Each field is read as a string; a missing field in taxi_data or support_data fails here
        // before anything is saved.
        String username = taxiData.a("username").f();
        String email = taxiData.a("email").f();
        String driver_avatar = taxiData.a("driver_avatar").f();
        String driver_name = taxiData.a("driver_name").f();
        String driver_phone_number = taxiData.a("driver_phone_number").f();
        String driver_invite_code = taxiData.a("driver_invite_code").f();
        String passenger_invite_code = taxiData.a("passenger_invite_code").f();
        String driver_support = supportData.a("driver_support").f();
        String account_name = taxiData.a("account_name").f();
        String account_bank = taxiData.a("account_bank").f();
        String account_number = taxiData.a("account_number").f();
        int credit = taxiData.a("credit").b();

        // Credit is saved in a separate commit from the account info, so a failure between the two
        // calls leaves only the credit updated.
        activity.userPreferences.saveCredit(credit);
        activity.userPreferences.saveAccountInfo(username, email, driver_avatar,
                driver_name, driver_phone_number, driver_invite_code,
                passenger_invite_code, driver_support, account_bank, account_name, account_number);
    }
}
