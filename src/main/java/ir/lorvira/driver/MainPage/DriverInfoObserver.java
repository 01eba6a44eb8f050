/*
 * Reads the driver's avatar and name out of a reply and hands them to the presenter's activity
 * through updateDriverInfo; nothing else is done with the reply.
 */
package ir.lorvira.driver.MainPage;

import data.remote.api.model.LoginResponse;
import ir.lorvira.driver.utils.ApiSubscriber;

class DriverInfoObserver extends ApiSubscriber<LoginResponse> {

  final MainPresenter presenter;

  DriverInfoObserver(MainPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onComplete() {

  }

  @Override
  public void onNext(LoginResponse loginResponse) {
    if (loginResponse.getData() != null) {
      // The reply needs a boolean result flag and, when that flag is true, a taxi_data object
      // holding driver_avatar and driver_name strings.
      if (loginResponse.getData().get("result").getAsBoolean()) {
        String driver_image = loginResponse.getData().getAsJsonObject("taxi_data").get("driver_avatar").getAsString();
        String driver_name = loginResponse.getData().getAsJsonObject("taxi_data").get("driver_name").getAsString();
        presenter.activity.updateDriverInfo(driver_image, driver_name);
      }
    }
  }

  @Override
  public void onError(Throwable e) {

  }
}
