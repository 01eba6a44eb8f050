/*
 * Declares the single member-injection entry point for a BackgroundLocationService.
 */
package app.request.di;

import ir.lorvira.driver.Map.BackgroundLocationService;

public interface BackgroundLocationServiceInjector {

    void inject(BackgroundLocationService service);
}
