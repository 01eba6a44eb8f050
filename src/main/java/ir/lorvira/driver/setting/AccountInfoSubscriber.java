/*
 * Turns the change-account-info response stream into ResultCallback calls. A successful
 * StatusResponse becomes onSuccess with no arguments, a failed status becomes onError with the
 * err_server string, and a stream error becomes onError with a fixed Persian message.
 */
package ir.lorvira.driver.setting;

import data.remote.api.model.StatusResponse;
import network.api.client.service.ResultCallback;

import ir.lorvira.driver.R;
import ir.lorvira.driver.utils.ApiSubscriber;

class AccountInfoSubscriber extends ApiSubscriber<StatusResponse> {

    final MyBankPresenter presenter;
    final ResultCallback callback;

    AccountInfoSubscriber(MyBankPresenter presenter,ResultCallback callback){
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(StatusResponse response) {

        if (response.isSuccess()){
            callback.onSuccess();
        }else{
            // Needs the fragment to still be attached for getResources() to resolve resources.
            callback.onError(presenter.fragment.getResources().getString(R.string.err_server));
        }
    }

    @Override
    public void onError(Throwable e) {
        // The Throwable is not passed on, so network failures and parse failures reach the
        // callback as the same text.
        callback.onError("خطا در برقراری اتصال.لطفا مجددا تلاش فرمایید");

    }
}
