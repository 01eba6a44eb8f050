/*
 * Contract that MyBankComponent implements to fill a fragment's injected fields.
 */
package ir.lorvira.driver.setting;

public interface MyBankInjector {
    void inject(MyBankFragment target);
}
