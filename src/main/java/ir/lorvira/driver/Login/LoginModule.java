/*
 * Holds the LoginActivity and builds a LoginPresenter from it plus the supplied ApiService and
 * session, which LoginPresenterFactory calls.
 */
package ir.lorvira.driver.Login;

import core.data.remote.api.ApiService;

public class LoginModule {
    private final LoginActivity activity;

    public LoginModule(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds a fresh presenter on each call; the component's DoubleCheck wrapper keeps it to one
     * per component.
     */
    LoginPresenter provideLoginPresenter(ApiService apiService,
                                         UserPreferences sessionManager) {
        return new LoginPresenter(activity, apiService, sessionManager);
    }
}
