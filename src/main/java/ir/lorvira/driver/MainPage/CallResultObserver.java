/*
 * Forwards the data of a LoginResponse request to a ResultCallback. A reply whose data is non-null
 * goes to onSuccess, and a reply with null data is dropped without any call. A failed request
 * reports a fixed message through onError.
 */
package ir.lorvira.driver.MainPage;

import data.remote.api.model.LoginResponse;
import network.api.client.service.ResultCallback;
import ir.lorvira.driver.utils.ApiSubscriber;

class CallResultObserver extends ApiSubscriber<LoginResponse> {

  final MainPresenter presenter;
  final ResultCallback view;

  CallResultObserver(MainPresenter presenter, ResultCallback view) {
    this.presenter = presenter;
    this.view = view;
  }

  @Override
  public void onComplete() {

  }

  @Override
  public void onNext(LoginResponse loginResponse) {
    if (loginResponse.getData() != null){
      view.onSuccess(loginResponse.getData());
    }
  }

  @Override
  public void onError(Throwable e) {
    view.onError("خطا در برقراری اتصال.لطفا مجددا تلاش فرمایید");
  }
}
