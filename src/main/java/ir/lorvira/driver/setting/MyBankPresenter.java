package ir.lorvira.driver.setting;

import network.api.client.model.LoginResponse;
import network.api.client.model.StatusResponse;
import network.api.client.service.ApiService;
import network.api.client.service.ResultCallback;

import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.RequestManager;
import ir.lorvira.driver.utils.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class MyBankPresenter {
    public ApiService apiService;
    /**
     * Taken from the application when the presenter is constructed.
     */
    RequestManager networkManager = LorviraPartnerApplication.getInstance().getCrashReporter();
    MyBankFragment fragment;
    UserPreferences sessionManager;

    MyBankPresenter(MyBankFragment fragment, ApiService apiService, UserPreferences sessionManager) {
        this.fragment = fragment;
        this.apiService = apiService;
        this.sessionManager = sessionManager;
    }

    public void loadUserInfo(final ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("taxi_id", sessionManager.getDriverId());
        params.put("token", sessionManager.getToken());


        // Both requests subscribe with the b_2 scheduler and observe with the a_2 scheduler, so
        // callbacks can touch views.
        d.b.h_2<LoginResponse> observable =
                this.apiService.getUserInfo(params)
                        .a(d.b.a.b.b_2.a())
                        .b(d.b.g.a_2.a());
        UserInfoSubscriber subscriber = new UserInfoSubscriber(this,callback);
        observable.c(subscriber);
        // The subscriber is registered under a fixed key and is cast, so it must also implement
        // ResponseCallback or this throws.
        networkManager.addRequest("get_user_info", (ResponseCallback) subscriber);

    }

    public void changeAccountInfo(Map<String ,String> data, final ResultCallback callback) {

        d.b.h_2<StatusResponse> observable =
                this.apiService.changeAccountInfo(data)
                        .a(d.b.a.b.b_2.a())
                        .b(d.b.g.a_2.a());
        AccountInfoSubscriber subscriber = new AccountInfoSubscriber(this,callback);
        observable.c(subscriber);
        networkManager.addRequest("change_account_info", (ResponseCallback) subscriber);

    }


}
