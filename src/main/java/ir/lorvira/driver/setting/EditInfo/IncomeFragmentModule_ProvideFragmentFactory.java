/*
 * Adapts IncomeFragmentModule to the Factory interface. get() returns the module's fragment, and
 * throws NullPointerException with a message if the module holds null. The component wraps this
 * factory in DoubleCheck, so the lookup runs only once per component.
 */
package ir.lorvira.driver.setting.EditInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IncomeFragmentModule_ProvideFragmentFactory implements Factory<IncomeFragment> {
    private final IncomeFragmentModule module;

    public IncomeFragmentModule_ProvideFragmentFactory(IncomeFragmentModule module) {
        this.module = module;
    }

    public static Factory<IncomeFragment> create(IncomeFragmentModule module) {
        return new IncomeFragmentModule_ProvideFragmentFactory(module);
    }

    @Override
    public IncomeFragment get() {
        IncomeFragment fragment = module.getFragment();
        Preconditions.checkNotNull(fragment, "Cannot return null from a non-@Nullable @Provides method");
        return fragment;
    }
}
