/*
 * Declares the single injection entry point, which the income fragment calls in onAttach.
 */
package ir.lorvira.driver.setting.EditInfo;

public interface IncomeComponent {
    void inject(IncomeFragment fragment);
}
