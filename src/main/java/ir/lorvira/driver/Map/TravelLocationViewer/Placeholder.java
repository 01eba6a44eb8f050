/*
 * Declares an empty package-private class with no fields or methods.
 */
package ir.lorvira.driver.Map.TravelLocationViewer;

class Placeholder {}
