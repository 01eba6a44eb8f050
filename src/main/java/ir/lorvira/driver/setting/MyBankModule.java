/*
 * Holds the fragment being injected, so MyBankFragmentFactory can supply it to the presenter.
 */
package ir.lorvira.driver.setting;

public class MyBankModule {

    private final MyBankFragment fragment;

    public MyBankModule(MyBankFragment fragment) {
        this.fragment = fragment;
    }

    public MyBankFragment getFragment() {
        return fragment;
    }
}
