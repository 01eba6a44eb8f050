/*
 * Converts the user-info response stream into ResultCallback calls. Non-null LoginResponse data
 * goes to onSuccess as its single argument, which BankInfoLoadCallback casts to JsonObject. Null
 * data and stream errors both produce onError with the same fixed Persian message.
 */
package ir.lorvira.driver.setting;

import data.remote.api.model.LoginResponse;
import network.api.client.service.ResultCallback;

import ir.lorvira.driver.utils.ApiSubscriber;

class UserInfoSubscriber extends ApiSubscriber<LoginResponse> {

    final MyBankPresenter presenter;
    final ResultCallback callback;

    UserInfoSubscriber(MyBankPresenter presenter,ResultCallback callback){
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(LoginResponse loginResponse) {

        if (loginResponse.getData()!=null) {
            callback.onSuccess(loginResponse.getData());
        } else
            callback.onError("خطا در برقراری اتصال.لطفا مجددا تلاش فرمایید");
    }

    @Override
    public void onError(Throwable e) {
        callback.onError("خطا در برقراری اتصال.لطفا مجددا تلاش فرمایید");

    }
}
