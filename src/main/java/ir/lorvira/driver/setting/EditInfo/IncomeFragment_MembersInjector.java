package ir.lorvira.driver.setting.EditInfo;

import ir.lorvira.driver.Login.UserPreferences;

/**
 * Sets loginInfo and presenter on an existing IncomeFragment.
 */
public final class IncomeFragment_MembersInjector implements c.b_2<IncomeFragment> {
    private final f.a.a_2<UserPreferences> loginProvider;

    private final f.a.a_2<IncomePresenter> presenterProvider;

    public IncomeFragment_MembersInjector(f.a.a_2<UserPreferences> loginProvider, f.a.a_2<IncomePresenter> presenterProvider) {
        this.loginProvider = loginProvider;
        this.presenterProvider = presenterProvider;
    }

    public static c.b_2<IncomeFragment> create(f.a.a_2<UserPreferences> loginProvider, f.a.a_2<IncomePresenter> presenterProvider) {
        return new IncomeFragment_MembersInjector(loginProvider, presenterProvider);
    }

    @Override
    public void a(IncomeFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Login preferences are fetched before the presenter, matching field order.
        instance.loginInfo = loginProvider.get();
        instance.presenter = presenterProvider.get();
    }
}
