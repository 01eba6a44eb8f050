package ir.lorvira.driver.setting.EditInfo;

import app.core.base.api.ApiService;
import ir.lorvira.driver.Login.UserPreferences;

/**
 * Builds a new IncomePresenter from the three providers on every get().
 */
public final class IncomePresenter_Factory implements c.a.b_2<IncomePresenter> {
    private final f.a.a_2<IncomeFragment> fragmentProvider;

    private final f.a.a_2<ApiService> apiProvider;

    private final f.a.a_2<UserPreferences> loginProvider;

    public IncomePresenter_Factory(f.a.a_2<IncomeFragment> fragmentProvider, f.a.a_2<ApiService> apiProvider, f.a.a_2<UserPreferences> loginProvider) {
        this.fragmentProvider = fragmentProvider;
        this.apiProvider = apiProvider;
        this.loginProvider = loginProvider;
    }

    public static c.a.b_2<IncomePresenter> create(f.a.a_2<IncomeFragment> fragmentProvider, f.a.a_2<ApiService> apiProvider, f.a.a_2<UserPreferences> loginProvider) {
        return new IncomePresenter_Factory(fragmentProvider, apiProvider, loginProvider);
    }

    @Override
    public IncomePresenter get() {
        // Argument order must match the IncomePresenter constructor: fragment, API, login
        // preferences.
        return new IncomePresenter(fragmentProvider.get(), apiProvider.get(), loginProvider.get());
    }
}
