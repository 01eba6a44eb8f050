/*
 * Contract for anything that can be disposed and asked whether it was. RequestManager stores and
 * disposes these.
 */
package ir.lorvira.driver.utils;

public interface ResponseCallback {

    boolean isDisposed();

    void dispose();
}
