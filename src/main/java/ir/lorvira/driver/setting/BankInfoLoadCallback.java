package ir.lorvira.driver.setting;

import android.view.View;

import b.c.b.y;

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
        LorviraPartnerApplication.getInstance().showMessage("خطایی رخ داده است", fragment.d());
    }

    @Override
    public void onSuccess(Object... args) {

        fragment.progressView.setVisibility(View.GONE);
        // Expects args[0] to be the parsed data node; "travel_data" is read but never used.
        y jsonNode = (y) args[0];
        jsonNode.b("travel_data");
        y userData = jsonNode.b("taxi_data");
        y supportData = jsonNode.b("support_data");

        String taxi_user = userData.a("username").f();
        String taxi_email = userData.a("email").f();
        String taxi_avatar = userData.a("driver_avatar").f();
        String driver_name = userData.a("driver_name").f();
        String driver_phone = userData.a("driver_phone_number").f();
        String driver_invite_code = userData.a("driver_invite_code").f();
        String passenger_invite_code = userData.a("passenger_invite_code").f();
        String support_number = supportData.a("driver_support").f();


        String account_name = userData.a("account_name").f();
        String account_bank = userData.a("account_bank").f();
        String account_number = userData.a("account_number").f();

        // Credit is read as an int and saved apart from the other account fields.
        int credit = userData.a("credit").b();

        fragment.sessionManager.saveCredit(credit);
        fragment.sessionManager.saveAccountInfo(taxi_user, taxi_email, taxi_avatar, driver_name,
                driver_phone, driver_invite_code, passenger_invite_code, support_number,
                account_bank, account_name, account_number);

        fragment.my_bank_card_input.setText(account_number);

        fragment.my_bank_driver_name.setText(account_name);
        fragment.my_bank_bank_name_input.setText(account_bank);
        // Content becomes visible only after every field has been read and stored.
        fragment.content_layout.setVisibility(View.VISIBLE);
    }
}
