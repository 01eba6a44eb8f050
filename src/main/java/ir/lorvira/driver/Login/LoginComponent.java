/*
 * Lets a LoginActivity receive its injected session and presenter.
 */
package ir.lorvira.driver.Login;

public interface LoginComponent {
    void inject(LoginActivity activity);
}
