/*
 * A Dagger factory that returns the module's service and rejects null.
 */
package app.request.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.lorvira.driver.Map.BackgroundLocationService;

public final class ServiceModuleProvideServiceFactory implements Factory<BackgroundLocationService> {

    private final ServiceModule module;

    public ServiceModuleProvideServiceFactory(ServiceModule module) {
        this.module = module;
    }

    @Override
    public BackgroundLocationService get() {
        BackgroundLocationService service = module.getService();
        // Throws NullPointerException with this message if the module holds a null service. The
        // check runs on every get, but TravelComponent caches the first result.
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }

    public static Factory<BackgroundLocationService> create(ServiceModule module) {
        return new ServiceModuleProvideServiceFactory(module);
    }

}
