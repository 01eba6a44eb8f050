/*
 * Builds MyBankPresenter instances, whatever the class name suggests. Each get() asks the
 * fragment, API service and preferences providers in turn and passes their results to the
 * MyBankPresenter constructor, so every call returns a new presenter. Nothing is cached, and the
 * factory fails only if a provider or the constructor throws.
 */
package ir.lorvira.driver.setting;

import core.data.remote.api.ApiService;
import ir.lorvira.driver.Login.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<MyBankPresenter> {
    private final Provider<MyBankFragment> fragmentProvider;

    private final Provider<ApiService> apiProvider;

    private final Provider<UserPreferences> loginProvider;

    public SettingPresenter_Factory(Provider<MyBankFragment> fragmentProvider, Provider<ApiService> apiProvider, Provider<UserPreferences> loginProvider) {
        this.fragmentProvider = fragmentProvider;
        this.apiProvider = apiProvider;
        this.loginProvider = loginProvider;
    }

    public static Factory<MyBankPresenter> create(Provider<MyBankFragment> fragmentProvider, Provider<ApiService> apiProvider, Provider<UserPreferences> loginProvider) {
        return new SettingPresenter_Factory(fragmentProvider, apiProvider, loginProvider);
    }

    @Override
    public MyBankPresenter get() {
        // The arguments follow the constructor's order: fragment, API service, preferences.
        return new MyBankPresenter(fragmentProvider.get(), apiProvider.get(), loginProvider.get());
    }
}
