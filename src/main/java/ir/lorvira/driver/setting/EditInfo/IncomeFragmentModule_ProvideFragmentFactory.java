package ir.lorvira.driver.setting.EditInfo;

/**
 * Supplies the module's fragment, refusing null.
 */
public final class IncomeFragmentModule_ProvideFragmentFactory implements c.a.b_2<IncomeFragment> {
    private final IncomeFragmentModule module;

    public IncomeFragmentModule_ProvideFragmentFactory(IncomeFragmentModule module) {
        this.module = module;
    }

    public static c.a.b_2<IncomeFragment> create(IncomeFragmentModule module) {
        return new IncomeFragmentModule_ProvideFragmentFactory(module);
    }

    @Override
    public IncomeFragment get() {
        IncomeFragment fragment = module.getFragment();
        // Throws if the module was built with a null fragment.
        c.a.c_2.a(fragment, "Cannot return null from a non-@Nullable @Provides method");
        return fragment;
    }
}
