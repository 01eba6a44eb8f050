package ir.lorvira.driver.MainPage;

import data.remote.api.model.StatusResponse;
import network.api.client.service.ResultCallback;
import ir.lorvira.driver.utils.ApiSubscriber;

/**
 * Reports the set-inactive request to the callback; the progress indicator is hidden on every outcome.
 */
class TaxiInactiveObserver extends ApiSubscriber<StatusResponse> {
  final MainPresenter presenter;
  final ResultCallback view;

  TaxiInactiveObserver(MainPresenter presenter, ResultCallback view) {
    this.presenter = presenter;
    this.view = view;
  }

  @Override
  public void onComplete() {
  }

  @Override
  public void onNext(StatusResponse cancelResponse) {
    // This has the same branches as TaxiActiveObserver; only the callback it reports to
    // differs.
    if (cancelResponse != null) {
      presenter.hideProgress();
      if (cancelResponse.isSuccess())
        view.onSuccess();
      else view.onError("خطایی رخ داده است");
    } else {
      presenter.hideProgress();
      view.onError("خطایی رخ داده است.لطفا مجددا تلاش کنید");
    }
  }

  @Override
  public void onError(Throwable e) {
    presenter.hideProgress();
    view.onError("خطا در برقراری اتصال.لطفا مجددا تلاش فرمایید");
  }
}
