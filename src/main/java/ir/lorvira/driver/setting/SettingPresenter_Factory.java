package ir.lorvira.driver.setting;

import app.core.base.api.ApiService;
import ir.lorvira.driver.Login.UserPreferences;

/**
 * Factory that builds a new MyBankPresenter on every get(), pulling each dependency fresh from its
 * provider at that moment.
 */
public final class SettingPresenter_Factory implements c.a.b_2<MyBankPresenter> {
    private final f.a.a_2<MyBankFragment> fragmentProvider;

    private final f.a.a_2<ApiService> apiProvider;

    private final f.a.a_2<UserPreferences> loginProvider;

    public SettingPresenter_Factory(f.a.a_2<MyBankFragment> fragmentProvider, f.a.a_2<ApiService> apiProvider, f.a.a_2<UserPreferences> loginProvider) {
        this.fragmentProvider = fragmentProvider;
        this.apiProvider = apiProvider;
        this.loginProvider = loginProvider;
    }

    public static c.a.b_2<MyBankPresenter> create(f.a.a_2<MyBankFragment> fragmentProvider, f.a.a_2<ApiService> apiProvider, f.a.a_2<UserPreferences> loginProvider) {
        return new SettingPresenter_Factory(fragmentProvider, apiProvider, loginProvider);
    }

    @Override
    public MyBankPresenter get() {
        // Argument order must match the MyBankPresenter constructor: fragment, API service, then
        // login preferences.
        return new MyBankPresenter(fragmentProvider.get(), apiProvider.get(), loginProvider.get());
    }
}
