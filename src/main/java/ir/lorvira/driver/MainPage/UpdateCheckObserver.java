package ir.lorvira.driver.MainPage;

import com.google.gson.JsonObject;
import data.remote.api.model.LoginResponse;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.ApiSubscriber;

/**
 * Acts on the server's update verdict: "not_active" shows dialog mode 2 with a message,
 * "force_update" shows mode 1 with a URL, and "normal_update" shows mode 0 only on some checks.
 */
class UpdateCheckObserver extends ApiSubscriber<LoginResponse> {

  final MainPresenter presenter;

  UpdateCheckObserver(MainPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onComplete() {
  }

  @Override
  public void onNext(LoginResponse value) {
    // The check counts as done even when the reply leads to no dialog.
    presenter.activity.updateChecked = true;
    int updateCount = 0;
    JsonObject data = value.getData();
    // A null result or "no_update" does nothing; unknown values are also ignored.
    if (data.get("result").getAsString() == null || data.get("result").getAsString().equals("no_update")) {
    } else if (data.get("result").getAsString().equals("not_active")) {
      String msg = data.get("message").getAsString();
      presenter.activity.dialogs.showUpdateDialog(2, "", msg);
    } else if (data.get("result").getAsString().equals("force_update")) {
      String url = data.get("url").getAsString();
      presenter.activity.dialogs.showUpdateDialog(1, url, null);
    } else if (data.get("result").getAsString().equals("normal_update")) {
      String url = data.get("url").getAsString();
      // The stored counter goes 0..7 and wraps to 0 when it reaches 8; for example, a stored 7
      // becomes 8 and is saved as 0, so the next check shows the dialog.
      updateCount = LorviraPartnerApplication.getInstance().getLoginManager().getUpdateCount();
      // the optional update dialog is shown once every eight checks
      if (updateCount == 0) {
        presenter.activity.dialogs.showUpdateDialog(0, url, null);
      }
      updateCount++;
      if (updateCount == 8) {
        LorviraPartnerApplication.getInstance().getLoginManager().setUpdateCount(0);
      } else {
        LorviraPartnerApplication.getInstance().getLoginManager().setUpdateCount(updateCount);
      }
    }
  }

  @Override
  public void onError(Throwable e) {
  }
}
