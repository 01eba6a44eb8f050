package ir.lorvira.driver.setting.EditInfo;

import app.core.base.api.ApiService;
import app.core.base.api.ResultCallback;
import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.RequestManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests income data for the logged-in driver.
 */
public class IncomePresenter {
    RequestManager networkManager = LorviraPartnerApplication.getInstance().getCrashReporter();
    IncomeFragment fragment;
    public ApiService api;
    UserPreferences loginInfo;

    IncomePresenter(IncomeFragment fragment, ApiService api, UserPreferences loginInfo) {
        this.fragment = fragment;
        this.api = api;
        this.loginInfo = loginInfo;
    }
    public void loadIncomeInfo(ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Driver id and token come from login preferences; a missing login sends whatever those
        // return.
        params.put("taxi_id", loginInfo.getDriverId());
        params.put("token", loginInfo.getToken());
        d.b.h_2<IncomeResponse> request = api.getIncomeInfo(params)
                .a(d.b.a.b.b_2.a())
                .b(d.b.g.a_2.a());
        IncomeSubscriber subscriber = new IncomeSubscriber(this, callback);
        request.c(subscriber);
        // Registered under a fixed key, so repeated loads reuse the same name.
        networkManager.addRequest("get_income_info", subscriber);
    }
}
