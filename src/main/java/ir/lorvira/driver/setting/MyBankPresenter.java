/*
 * Sends MyBankFragment's two API requests through ApiService and RxJava. loadUserInfo builds its
 * parameters from the stored driver id and token, while changeAccountInfo takes a ready parameter
 * map. Each method subscribes its own ApiSubscriber, which reports to the given ResultCallback,
 * and registers that subscriber with the application's RequestManager under its own key.
 */
package ir.lorvira.driver.setting;

import data.remote.api.model.LoginResponse;
import data.remote.api.model.StatusResponse;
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

public class MyBankPresenter {
    public ApiService apiService;
    /**
     * Taken from the application singleton when the presenter is constructed, so the application
     * instance must already exist.
     */
    RequestManager networkManager = LorviraPartnerApplication.getInstance().getRequestManager();
    /**
     * AccountInfoSubscriber reads this to resolve the error string when a status is not
     * successful.
     */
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


        // Both requests subscribe on the io scheduler and observe on the main thread, so
        // callbacks can touch views.
        Observable<LoginResponse> observable =
                this.apiService.getUserInfo(params)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
        UserInfoSubscriber subscriber = new UserInfoSubscriber(this,callback);
        // subscribeWith starts the request at once; the subscriber is handed to RequestManager
        // only after that.
        observable.subscribeWith(subscriber);
        // The subscriber is registered under a fixed key.
        networkManager.add("get_user_info", subscriber);

    }

    /**
     * The map is sent as given; MyBankFragment.submitBankInfo fills it with taxi_id, token and the
     * three account fields.
     */
    public void changeAccountInfo(Map<String ,String> data, final ResultCallback callback) {

        Observable<StatusResponse> observable =
                this.apiService.changeAccountInfo(data)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
        AccountInfoSubscriber subscriber = new AccountInfoSubscriber(this,callback);
        observable.subscribeWith(subscriber);
        networkManager.add("change_account_info", subscriber);

    }


}
