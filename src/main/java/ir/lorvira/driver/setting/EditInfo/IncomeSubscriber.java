/*
 * Forwards the outcome of the income request to a ResultCallback. A reply whose result is true
 * passes its income object to onSuccess, and any stream error becomes onError with a fixed
 * message. A reply with result false calls neither method, so the screen keeps showing its
 * progress view.
 */
package ir.lorvira.driver.setting.EditInfo;

import network.api.client.service.ResultCallback;
import ir.lorvira.driver.utils.ApiSubscriber;

class IncomeSubscriber extends ApiSubscriber<IncomeResponse>{
    final IncomePresenter presenter;
    final ResultCallback callback;

    IncomeSubscriber(IncomePresenter presenter, ResultCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(IncomeResponse response) {
        if (response.success){
            callback.onSuccess(response.getIncomeDate());
        }
    }

    @Override
    public void onError(Throwable e) {
        callback.onError("خطا در برقراری اتصال.لطفا مجددا تلاش فرمایید");
    }
}
