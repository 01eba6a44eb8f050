/*
 * Receives the login API response, saves the driver profile on success and reports back to the
 * activity through its presenter. Each outcome first dismisses the loading dialog and then calls
 * either onLoginSuccess or showError, so the login button is turned back on in every case. A null
 * data object and any network error give the same generic error message; a false "result" gives a
 * separate credentials message.
 */
package ir.lorvira.driver.Login;

import android.util.Log;

import data.remote.api.model.LoginResponse;
import com.google.gson.JsonObject;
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
    public void onComplete() {
    }

    @Override
    public void onNext(LoginResponse response) {
        loadingDialog.dismiss();
        if (response.getData() != null) {
            // The "result" flag is read outside the try, so exceptions from that read are not
            // caught here.
            if (!response.getData().get("result").getAsBoolean())
                presenter.activity.showError("نام کاربری یا کلمه عبور اشتباه است");
            else {
                try {
                    // Every field is read before anything is saved, so a missing key makes get()
                    // return null, the call on it throws, and the catch shows the generic error
                    // with nothing stored. For example, a taxi_data with no "email" saves no
                    // profile.
                    String id, username, token, model, driver_name, driver_phone, car_code, location_lat, location_lan, year,
                            email, accountName, accountBank, accountNumber, driver_avatar, state,
                            driver_invite_code, passenger_invite_code;
                    int credit, isOnline;
                    JsonObject valueObj = response.getData().getAsJsonObject("taxi_data");
                    id = valueObj.get("_id").getAsString();
                    username = valueObj.get("username").getAsString();
                    token = valueObj.get("token").getAsString();
                    model = valueObj.get("model").getAsString();
                    driver_avatar = valueObj.get("driver_avatar").getAsString();
                    driver_name = valueObj.get("driver_name").getAsString();
                    driver_phone = valueObj.get("driver_phone_number").getAsString();
                    car_code = valueObj.get("car_code").getAsString();
                    location_lat = valueObj.get("location_lat").getAsString();
                    location_lan = valueObj.get("location_lan").getAsString();
                    year = valueObj.get("year").getAsString();
                    credit = valueObj.get("credit").getAsInt();
                    email = valueObj.get("email").getAsString();
                    accountName = valueObj.get("account_name").getAsString();
                    accountBank = valueObj.get("account_bank").getAsString();
                    accountNumber = valueObj.get("account_number").getAsString();
                    passenger_invite_code = valueObj.get("passenger_invite_code").getAsString();
                    driver_invite_code = valueObj.get("driver_invite_code").getAsString();
                    isOnline = valueObj.get("is_online").getAsInt();
                    state = valueObj.get("state").getAsString();

                    // The argument order differs from the read order, with accountNumber first, so
                    // check the method's parameter order before moving values.
                    presenter.userData.saveDriverProfile(accountNumber, id, driver_phone, isOnline, model, driver_name, username,
                            car_code, location_lat, location_lan, year, state, driver_avatar,
                            token, credit, email, accountName, accountBank, passenger_invite_code, driver_invite_code);
                    // Login state 1 is what LoginActivity checks on its next start to skip the
                    // login screen.
                    presenter.userData.setLoginState(1);
                    presenter.activity.onLoginSuccess();
                } catch (Exception ex) {
                    // Logs the exception and turns it into the generic message, so a parse failure
                    // never ends the screen.
                    Log.i("appLogger", "onNext: " + ex);
                    presenter.activity.showError("خطایی رخ داده است.لطفا مجددا تلاش نمایید");
                }
            }
        } else
            presenter.activity.showError("خطایی رخ داده است.لطفا مجددا تلاش نمایید");
    }

    @Override
    public void onError(Throwable throwable) {
        loadingDialog.dismiss();
        presenter.activity.showError("خطایی رخ داده است.لطفا مجددا تلاش نمایید");
    }
}
