/*
 * Declares an empty package-private class with no members.
 */
package app.transactions;

class TransactionsHolder {

}
