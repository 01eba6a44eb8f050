/*
 * Holds the fragment instance so the component can pass that same fragment to the presenter
 * factory.
 */
package ir.lorvira.driver.setting.EditInfo;

public class IncomeFragmentModule {
    private final IncomeFragment fragment;

    public IncomeFragmentModule(IncomeFragment fragment) {
        this.fragment = fragment;
    }

    public IncomeFragment getFragment() {
        return fragment;
    }
}
