/*
 * Handles the result of MyBankPresenter.loadUserInfo for MyBankFragment. On error it shows the
 * retry layout and a message through the application's showMessage. On success it hides the
 * spinner, reads profile and account fields from the returned JSON, stores them through the
 * fragment's UserPreferences, fills the three bank inputs and reveals the content. The fragment's
 * views must still be bound when this callback runs.
 */
package ir.lorvira.driver.setting;

import android.view.View;

import com.google.gson.JsonObject;

import network.api.client.service.ResultCallback;

import ir.lorvira.driver.application.LorviraPartnerApplication;

class BankInfoLoadCallback implements ResultCallback {
    final MyBankFragment fragment;

    BankInfoLoadCallback(MyBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String errorMessage) {
        fragment.showNetworkError();
        LorviraPartnerApplication.getInstance().showMessage("خطایی رخ داده است", fragment.getActivity());
    }

    @Override
    public void onSuccess(Object... args) {

        fragment.progressView.setVisibility(View.GONE);
        // args[0] must be the JsonObject that UserInfoSubscriber passes from
        // LoginResponse.getData; any other type throws ClassCastException here.
        JsonObject data = (JsonObject) args[0];
        data.getAsJsonObject("travel_data");
        JsonObject userData = data.getAsJsonObject("taxi_data");
        JsonObject supportData = data.getAsJsonObject("support_data");

        // Each key must be present and non-null: for a missing key, get returns null and the chain
        // throws NullPointerException, so nothing is saved or shown.
        String taxi_user = userData.get("username").getAsString();
        String taxi_email = userData.get("email").getAsString();
        String taxi_avatar = userData.get("driver_avatar").getAsString();
        String driver_name = userData.get("driver_name").getAsString();
        String driver_phone = userData.get("driver_phone_number").getAsString();
        String driver_invite_code = userData.get("driver_invite_code").getAsString();
        String passenger_invite_code = userData.get("passenger_invite_code").getAsString();
        String support_number = supportData.get("driver_support").getAsString();


        String account_name = userData.get("account_name").getAsString();
        String account_bank = userData.get("account_bank").getAsString();
        String account_number = userData.get("account_number").getAsString();

        // credit must be a JSON number, or a numeric string that Gson can parse as an int.
        int credit = userData.get("credit").getAsInt();

        // Persistence runs before the views are filled, so the stored credit and account data
        // match what the inputs then display.
        fragment.sessionManager.saveCredit(credit);
        fragment.sessionManager.saveAccountInfo(taxi_user, taxi_email, taxi_avatar, driver_name,
                driver_phone, driver_invite_code, passenger_invite_code, support_number,
                account_bank, account_name, account_number);

        fragment.my_bank_card_input.setText(account_number);

        fragment.my_bank_driver_name.setText(account_name);
        fragment.my_bank_bank_name_input.setText(account_bank);
        fragment.content_layout.setVisibility(View.VISIBLE);
    }
}
