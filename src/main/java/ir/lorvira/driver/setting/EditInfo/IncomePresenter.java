/*
 * Starts the income request. loadIncomeInfo builds form parameters from the stored preferences,
 * subscribes an IncomeSubscriber that forwards the outcome to the given callback, and registers
 * that subscriber with the shared request manager under a fixed key. The request runs on the io
 * scheduler and results arrive on the Android main thread, so the callback can touch views.
 */
package ir.lorvira.driver.setting.EditInfo;

import core.data.remote.api.ApiService;
import network.api.client.service.ResultCallback;
import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.RequestManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class IncomePresenter {
    RequestManager networkManager = LorviraPartnerApplication.getInstance().getRequestManager();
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
        // The driver id and token are read at call time, so each load uses the preferences as they
        // are at that moment.
        params.put("taxi_id", loginInfo.getDriverId());
        params.put("token", loginInfo.getToken());
        // subscribeOn applies to the whole chain wherever it appears, while observeOn moves only
        // the downstream delivery to the main thread.
        Observable<IncomeResponse> request = api.getIncomeInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
        IncomeSubscriber subscriber = new IncomeSubscriber(this, callback);
        request.subscribeWith(subscriber);
        networkManager.add("get_income_info", subscriber);
    }
}
