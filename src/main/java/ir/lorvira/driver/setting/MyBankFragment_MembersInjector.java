package ir.lorvira.driver.setting;

import ir.lorvira.driver.Login.UserPreferences;

/**
 * Fills the injectable fields of an already constructed MyBankFragment; it does not create the
 * fragment.
 */
public final class MyBankFragment_MembersInjector implements c.b_2<MyBankFragment> {
    private final f.a.a_2<UserPreferences> loginProvider;

    private final f.a.a_2<MyBankPresenter> presenterProvider;

    public MyBankFragment_MembersInjector(f.a.a_2<UserPreferences> loginProvider, f.a.a_2<MyBankPresenter> presenterProvider) {
        this.loginProvider = loginProvider;
        this.presenterProvider = presenterProvider;
    }

    public static c.b_2<MyBankFragment> create(f.a.a_2<UserPreferences> loginProvider, f.a.a_2<MyBankPresenter> presenterProvider) {
        return new MyBankFragment_MembersInjector(loginProvider, presenterProvider);
    }

    @Override
    public void a(MyBankFragment instance) {
        // Fails fast on null so a missing fragment surfaces here rather than as a later field
        // access error.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.sessionManager = loginProvider.get();
        // Each call asks the provider again, so a presenter provider without caching yields a new
        // presenter per injection.
        instance.presenter = presenterProvider.get();
    }
}
