package app.request.di;

import ir.lorvira.driver.Map.BackgroundLocationService;

/**
 * Provider that takes the service from ServiceModule and checks that it is not null.
 */
public final class ServiceModuleProvideServiceFactory implements c.a.b_2<BackgroundLocationService> {

    private final ServiceModule module;

    public ServiceModuleProvideServiceFactory(ServiceModule module) {
        this.module = module;
    }

    @Override
    public BackgroundLocationService get() {
        BackgroundLocationService service = module.getService();
        // A null service from the module fails here with that message instead of being handed on.
        c.a.c_2.a(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }

    public static c.a.b_2<BackgroundLocationService> create(ServiceModule module) {
        return new ServiceModuleProvideServiceFactory(module);
    }

}
