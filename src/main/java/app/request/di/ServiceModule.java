/*
 * Holds the one BackgroundLocationService supplied at construction and hands it to the factory
 * that TravelComponent wraps.
 */
package app.request.di;

import ir.lorvira.driver.Map.BackgroundLocationService;

public class ServiceModule {

    private final BackgroundLocationService service;

    public ServiceModule(BackgroundLocationService service) {
        this.service = service;
    }

    public BackgroundLocationService getService() {
        return this.service;
    }

}
