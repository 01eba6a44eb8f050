/*
 * Checks a phone number and password typed on the login screen and, when they pass, sends them to
 * the login endpoint through the injected ApiService. login reports the first problem it finds
 * through the activity's showError, and only input that passes reaches sendLoginRequest. The
 * request runs on an IO thread and its results arrive on the main thread at a
 * LoginResponseObserver. Meanwhile a LoadingDialog with a LoginDismissListener shows progress, and
 * the subscription is registered with the RequestManager under the key login_req.
 */
package ir.lorvira.driver.Login;

import core.data.remote.api.ApiService;
import data.remote.api.model.LoginResponse;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.Components.LoadingDialog;
import ir.lorvira.driver.utils.RequestManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter {

    LoginActivity activity;
    UserPreferences userData;
    RequestManager requestManager = new RequestManager();
    ApiService loginService;


    public LoginPresenter(final LoginActivity activity, ApiService loginService, final UserPreferences userData) {
        this.activity = activity;
        this.loginService = loginService;
        this.userData = userData;
    }

    /**
     * Checks run in order and stop at the first failure: empty phone, then empty password, then a
     * trimmed password of four or fewer characters, so "abcd" is rejected while "abcde" passes.
     */
    public void login(String phone_number,String password) {

        if (phone_number.trim().equals("")) {
            activity.showError("لطفا شماره تلفن خود را وارد کنید");
        } else if (password.trim().equals("")) {
            activity.showError("پسورد نمیتواند خالی باشد");
        } else if (password.trim().length() <= 4) {
            activity.showError("پسورد بایستی حداقل پنج کاراکتر باشد");
        } else {
            // The username is saved before the connectivity check in sendLoginRequest, so it is
            // stored even when no request is sent.
            userData.setUsername(phone_number.trim());

            sendLoginRequest(phone_number.trim(),password.trim());
        }
    }

    public void sendLoginRequest(final String phone_number, String password){

        // The application's socket-connected flag serves as the connectivity test; when it is
        // false no dialog or request is created and only an error is shown.
        if (LorviraPartnerApplication.socketConnected) {
            final LoadingDialog customLoader = new LoadingDialog(activity);
            customLoader.setOnDismissListener(new LoginDismissListener(this));
            customLoader.show();

            Map<String, String> informationMap = new HashMap<>();
            informationMap.put("username", phone_number);
            informationMap.put("password", password);
            // subscribeOn puts the network call on the IO scheduler and observeOn delivers results
            // on the main thread, where the observer can touch the activity and the dialog.
            Observable<LoginResponse> loginResponse = loginService.login(informationMap)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io());
            requestManager.add("login_req", loginResponse.subscribeWith(new LoginResponseObserver(this,customLoader)));
        } else {
            activity.showError("شما به اینترنت متصل نیستید");
        }
    }
}
