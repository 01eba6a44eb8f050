package ir.lorvira.driver.Login;

import android.util.Log;

import app.model.LoginResponse;
import b.c.b.y;
import ir.lorvira.driver.utils.ApiSubscriber;
import ir.lorvira.driver.utils.Components.LoadingDialog;

class LoginResponseObserver extends ApiSubscriber<LoginResponse> {
    final LoginPresenter presenter;
    final LoadingDialog loadingDialog;

    LoginResponseObserver(LoginPresenter presenter, LoadingDialog loadingDialog) {
        this.presenter = presenter;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(LoginResponse response) {
        loadingDialog.dismiss();
        if (response.getData() != null) {
            if (!response.getData().a("result").a())
                presenter.activity.showError("نام کاربری یا کلمه عبور اشتباه است");
            else {
                try {
                    String id, username, token, model, driver_name, driver_phone, car_code, location_lat, location_lan, year,
                            email, accountName, accountBank, accountNumber, driver_avatar, state,
                            driver_invite_code, passenger_invite_code;
                    int credit, isOnline;
                    y valueObj = response.getData().b("taxi_data");
                    id = valueObj.a("_id").f();
                    username = valueObj.a("username").f();
                    token = valueObj.a("token").f();
                    model = valueObj.a("model").f();
                    driver_avatar = valueObj.a("driver_avatar").f();
                    driver_name = valueObj.a("driver_name").f();
                    driver_phone = valueObj.a("driver_phone_number").f();
                    car_code = valueObj.a("car_code").f();
                    location_lat = valueObj.a("location_lat").f();
                    location_lan = valueObj.a("location_lan").f();
                    year = valueObj.a("year").f();
                    credit = valueObj.a("credit").b();
                    email = valueObj.a("email").f();
                    accountName = valueObj.a("account_name").f();
                    accountBank = valueObj.a("account_bank").f();
                    accountNumber = valueObj.a("account_number").f();
                    passenger_invite_code = valueObj.a("passenger_invite_code").f();
                    driver_invite_code = valueObj.a("driver_invite_code").f();
                    isOnline = valueObj.a("is_online").b();
                    state = valueObj.a("state").f();

                    presenter.userData.saveDriverProfile(accountNumber, id, driver_phone, isOnline, model, driver_name, username,
                            car_code, location_lat, location_lan, year, state, driver_avatar,
                            token, credit, email, accountName, accountBank, passenger_invite_code, driver_invite_code);
                    presenter.userData.setLoginState(1);
                    presenter.activity.onLoginSuccess();
                } catch (Exception ex) {
                    Log.i("appLogger", "onNext: " + ex);
                }
            }
        } else
            presenter.activity.showError("خطایی رخ داده است.لطفا مجددا تلاش نمایید");
    }

    @Override
    public void a(Throwable throwable) {
        loadingDialog.dismiss();
        presenter.activity.showError("خطایی رخ داده است.لطفا مجددا تلاش نمایید");
    }
}
