package ir.lorvira.driver.setting;

import network.api.client.model.StatusResponse;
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
    public void a() {

    }

    @Override
    public void a(StatusResponse getBasicData) {

        // A non-success status is reported with the server error string from the fragment's
        // resources.
        if (getBasicData.isSuccess()){
            callback.onSuccess();
        }else{
            // Needs the fragment to still be attached for u() to resolve resources.
            callback.onError(presenter.fragment.u().getString(R.string.err_server));
        }
    }

    @Override
    public void a(Throwable e) {
        callback.onError("خطا در برقراری اتصال.لطفا مجددا تلاش فرمایید");

    }
}
