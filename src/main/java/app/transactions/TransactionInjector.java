/*
 * Declares the one method that injects a TransactionListFragment's dependencies.
 */
package app.transactions;

public interface TransactionInjector {
    void inject(TransactionListFragment fragment);
}
