/*
 * Fills MyBankFragment's sessionManager from the user-preferences provider and its presenter from
 * the MyBankPresenter provider. Both providers are asked again on every injectMembers call. A null
 * fragment is rejected with NullPointerException before either provider is used, so nothing is
 * partly injected in that case.
 */
package ir.lorvira.driver.setting;

import ir.lorvira.driver.Login.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyBankFragment_MembersInjector implements MembersInjector<MyBankFragment> {
    private final Provider<UserPreferences> loginProvider;

    private final Provider<MyBankPresenter> presenterProvider;

    public MyBankFragment_MembersInjector(Provider<UserPreferences> loginProvider, Provider<MyBankPresenter> presenterProvider) {
        this.loginProvider = loginProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MyBankFragment> create(Provider<UserPreferences> loginProvider, Provider<MyBankPresenter> presenterProvider) {
        return new MyBankFragment_MembersInjector(loginProvider, presenterProvider);
    }

    @Override
    public void injectMembers(MyBankFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Preferences go into the field named sessionManager, then the presenter is set.
        instance.sessionManager = loginProvider.get();
        instance.presenter = presenterProvider.get();
    }
}
