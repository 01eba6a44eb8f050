/*
 * Fills the two injected fields of IncomeFragment: loginInfo from the user-preferences provider
 * and presenter from the presenter provider. Each injectMembers call asks both providers again, so
 * every injection gets a new IncomePresenter. A null fragment is rejected with
 * NullPointerException before either provider is called.
 */
package ir.lorvira.driver.setting.EditInfo;

import ir.lorvira.driver.Login.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncomeFragment_MembersInjector implements MembersInjector<IncomeFragment> {
    private final Provider<UserPreferences> loginProvider;

    private final Provider<IncomePresenter> presenterProvider;

    public IncomeFragment_MembersInjector(Provider<UserPreferences> loginProvider, Provider<IncomePresenter> presenterProvider) {
        this.loginProvider = loginProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<IncomeFragment> create(Provider<UserPreferences> loginProvider, Provider<IncomePresenter> presenterProvider) {
        return new IncomeFragment_MembersInjector(loginProvider, presenterProvider);
    }

    @Override
    public void injectMembers(IncomeFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The presenter gets its own preferences through its factory, so the order of these two
        // assignments does not affect it.
        instance.loginInfo = loginProvider.get();
        instance.presenter = presenterProvider.get();
    }
}
