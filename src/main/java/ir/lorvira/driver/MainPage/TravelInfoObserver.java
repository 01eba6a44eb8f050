package ir.lorvira.driver.MainPage;

import com.google.gson.JsonObject;
import data.remote.api.model.ApiResponse;
import network.api.client.service.ResultCallback;
import ir.lorvira.driver.utils.ApiSubscriber;

/**
 * Passes the travel data to the callback when the reply reports success, else an error.
 */
class TravelInfoObserver extends ApiSubscriber<ApiResponse> {
  final MainPresenter presenter;
  final ResultCallback view;

  TravelInfoObserver(MainPresenter presenter, ResultCallback view) {
    this.presenter = presenter;
    this.view = view;
  }

  @Override
  public void onComplete() {
  }

  @Override
  public void onNext(ApiResponse response) {
    // A reply that is not successful gets the same error as a failed request.
    if (response.isSuccessful()) {
      JsonObject data = response.getData();
      view.onSuccess(data);
    } else
      view.onError("خطایی رخ داده است.لطفا مجددا تلاش نمایید");
  }

  @Override
  public void onError(Throwable e) {
    view.onError("خطایی رخ داده است.لطفا مجددا تلاش نمایید");
  }
}
