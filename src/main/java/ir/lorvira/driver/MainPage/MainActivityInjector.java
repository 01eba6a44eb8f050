/*
 * Interface with one method that takes a MainActivity to inject into.
 */
package ir.lorvira.driver.MainPage;

public interface MainActivityInjector {
  void inject(MainActivity activity);
}
