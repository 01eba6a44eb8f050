/*
 * Handles the reply of a StatusResponse request. Every outcome hides the presenter's progress. A
 * successful reply prunes duplicate socket listeners for each of the presenter's travel events and
 * then asks the activity to reload the travel. Any other outcome shows a toast.
 */
package ir.lorvira.driver.MainPage;

import data.remote.api.model.StatusResponse;
import io.socket.emitter.Emitter;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.ApiSubscriber;

class ProfileFetchObserver extends ApiSubscriber<StatusResponse> {

  final MainPresenter presenter;

  ProfileFetchObserver(MainPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onComplete() {
  }

  @Override
  public void onNext(StatusResponse response) {
    if (response != null) {
      presenter.hideProgress();
      if (response.isSuccess()) {
        // keep only the first listener registered for each travel event
        for (int i = 0; i < presenter.travelEvents.length; i++) {
          // v records that the first listener has been seen, and each later one for the same event
          // is removed with off; an event with three listeners ends with one.
          boolean v = false;
          for (Emitter.Listener listener : LorviraPartnerApplication.getInstance().getSocket().listeners(presenter.travelEvents[i])) {
            if (!v)
              v = true;
            else LorviraPartnerApplication.getInstance().getSocket().off(presenter.travelEvents[i], listener);
          }
        }
        presenter.activity.reloadTravel();
      } else {
        presenter.activity.showToast("خطایی رخ داده است");
      }
    } else {
      presenter.hideProgress();
      presenter.activity.showToast("خطایی رخ داده است.لطفا مجددا تلاش کنید");
    }
  }

  @Override
  public void onError(Throwable e) {
    presenter.hideProgress();
    presenter.activity.showToast("خطا در برقراری اتصال.لطفا مجددا تلاش فرمایید");
  }
}
