package ir.lorvira.driver.application;

import core.data.remote.api.ApiService;
import ir.lorvira.driver.Login.UserPreferences;

public interface AppComponent {
    b.e.a.C getRepository();

    ApiService getApiService();

    UserPreferences getLoginManager();
}
