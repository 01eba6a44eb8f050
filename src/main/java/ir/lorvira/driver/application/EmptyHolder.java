/*
 * Declares a package-private class with no members or behavior.
 */
package ir.lorvira.driver.application;

class EmptyHolder {
}
