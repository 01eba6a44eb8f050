/*
 * Empty package-private class with no fields or methods.
 */
package ir.lorvira.driver.MainPage;

class MainPageHelper {
}
