/*
 * Supplies the fragment held by MyBankModule to Dagger; MyBankComponent wraps this in DoubleCheck,
 * so getFragment runs at most once per component, and a null result throws NullPointerException.
 */
package ir.lorvira.driver.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyBankFragmentFactory implements Factory<MyBankFragment> {
  private final MyBankModule module;

  public MyBankFragmentFactory(MyBankModule module) {
    this.module = module;
  }

  public static Factory<MyBankFragment> create(MyBankModule module) {
    return new MyBankFragmentFactory(module);
  }

  @Override
  public MyBankFragment get() {
    MyBankFragment result = module.getFragment();
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
