package ir.lorvira.driver.setting;

public final class MyBankFragmentFactory implements c.a.b_2<MyBankFragment> {
  private final MyBankModule module;

  public MyBankFragmentFactory(MyBankModule module) {
    this.module = module;
  }

  public static c.a.b_2<MyBankFragment> create(MyBankModule module) {
    return new MyBankFragmentFactory(module);
  }

  @Override
  public MyBankFragment get() {
    MyBankFragment result = module.getFragment();
    // Fails fast if the module holds no fragment.
    c.a.c_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
