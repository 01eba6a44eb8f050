/*
 * Declares an empty generic interface, type parameter T, with no methods.
 */
package app.callback;

public interface Callback<T> {

}
