/*
 * Holds one MainActivity and builds a MainPresenter for it from a given ApiService and
 * UserPreferences; each call creates a new presenter.
 */
package ir.lorvira.driver.MainPage;

import core.data.remote.api.ApiService;
import ir.lorvira.driver.Login.UserPreferences;

public class MainPresenterFactory {

  private final MainActivity activity;

  public MainPresenterFactory(MainActivity activity) {
    this.activity = activity;
  }

  MainPresenter createPresenter(ApiService apiService, UserPreferences loginManager) {
    return new MainPresenter(activity, apiService, loginManager);
  }
}
