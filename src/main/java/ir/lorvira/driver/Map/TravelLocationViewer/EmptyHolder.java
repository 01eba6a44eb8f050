/*
 * Declares a package-private class with no fields, constructors or methods.
 */
package ir.lorvira.driver.Map.TravelLocationViewer;

class EmptyHolder {
}
