/*
 * Builds an IncomePresenter from three providers, calling each one on every get(), so each call
 * returns a new presenter. The component supplies its DoubleCheck-wrapped fragment provider and
 * its two app-component adapters. The members injector calls get() once per injection.
 */
package ir.lorvira.driver.setting.EditInfo;

import core.data.remote.api.ApiService;
import ir.lorvira.driver.Login.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IncomePresenter_Factory implements Factory<IncomePresenter> {
    private final Provider<IncomeFragment> fragmentProvider;

    private final Provider<ApiService> apiProvider;

    private final Provider<UserPreferences> loginProvider;

    public IncomePresenter_Factory(Provider<IncomeFragment> fragmentProvider, Provider<ApiService> apiProvider, Provider<UserPreferences> loginProvider) {
        this.fragmentProvider = fragmentProvider;
        this.apiProvider = apiProvider;
        this.loginProvider = loginProvider;
    }

    public static Factory<IncomePresenter> create(Provider<IncomeFragment> fragmentProvider, Provider<ApiService> apiProvider, Provider<UserPreferences> loginProvider) {
        return new IncomePresenter_Factory(fragmentProvider, apiProvider, loginProvider);
    }

    @Override
    public IncomePresenter get() {
        // The arguments follow the presenter constructor's order: fragment, API service,
        // preferences. A provider that throws makes get() throw before any presenter is created.
        return new IncomePresenter(fragmentProvider.get(), apiProvider.get(), loginProvider.get());
    }
}
