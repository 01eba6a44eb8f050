/*
 * Marker interface with no members, implemented by RequestManager.
 */
package ir.lorvira.driver.utils;

public interface DisposableContainer {
}
